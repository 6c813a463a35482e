/*
 * Drives the whole app under Robolectric through Host, tapping points of the 480 x 320 layout and
 * advancing 1/30 s frames. It checks what the activity does for the scenes: music that follows the
 * activity's lifecycle, the sound toggles, continuing a run, the result screen, interstitial
 * spacing, sharing, replay, going home and settings kept across starts. G's figures are static and
 * Host does not reset them, so each test sets the ones it checks.
 */
package com.bravovex.samurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.bravovex.samurai.scene.GameLayer;
import com.bravovex.samurai.scene.LoadScene;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import drarera.minhmeos.samurai.R;

/**
 * The activity's jobs: music and sounds, save me, the result screen, ads and settings, from TitleActivity's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsTheTitleMenuWithItsMusic() {
        Host host = new Host();
        assertEquals("MainViewLayer", host.describe());
        assertTrue(host.activity.m_bgm.isPlaying());
        // Pausing the activity pauses the music through onPause, and resuming restarts it through
        // onResume.
        host.controller.pause();
        assertFalse(host.activity.m_bgm.isPlaying());
        host.controller.resume();
        assertTrue(host.activity.m_bgm.isPlaying());
    }

    @Test
    public void titleAndPauseTogglesSwitchMusicAndEffects() {
        Host host = new Host();
        ShadowSoundPool sounds = shadowOf(host.activity.m_soundPool);
        // The title's music toggle; its click still sounds because effects are on.
        host.tap(377, 240);
        assertEquals(0, host.activity.m_bBGM);
        assertFalse(host.activity.m_bgm.isPlaying());
        assertTrue(sounds.wasResourcePlayed(R.raw.button_click));
        host.tap(323, 240);
        assertEquals(0, host.activity.m_bEffect);
        sounds.clearPlayed();
        // With effects now off, turning the music back on plays no click.
        host.tap(377, 240);
        assertTrue(host.activity.m_bgm.isPlaying());
        assertFalse(sounds.wasResourcePlayed(R.raw.button_click));

        host.begin();
        // The pause button, then the pause overlay's effects toggle and music toggle.
        host.tap(50, 270);
        host.tap(212, 65);
        assertEquals(1, host.activity.m_bEffect);
        host.tap(152, 65);
        assertEquals(0, host.activity.m_bBGM);
        assertFalse(host.activity.m_bgm.isPlaying());
        assertTrue(sounds.wasResourcePlayed(R.raw.button_click));
    }

    @Test
    public void saveMeContinuesForAGemOrAWatchedVideo() {
        Host host = new Host();
        G.g_nGems = 1;
        // With one gem, the continue tap spends it and the run goes on without a dialog.
        host.die();
        assertTrue(host.describe().endsWith("SaveMeLayer [1]"));
        host.tap(240, 120);
        assertEquals(0, G.g_nGems);
        assertFalse(G.g_bGameOver);
        assertFalse(host.describe().contains("SaveMeLayer"));

        host = new Host();
        G.g_nGems = 0;
        host.die();
        host.tap(240, 120);
        // With no gem a dialog asks for gems; accepting it tries a rewarded video, and with none
        // loaded a second message shows and the run stays over.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.activity.getString(R.string.str_needgems), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(1);
        assertEquals(host.activity.getString(R.string.str_no_video),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(G.g_bGameOver);

        // Once a video counts as loaded, the same steps continue the run after one frame.
        host.activity.m_rewardedVideoAd.setLoaded(true);
        host.tap(240, 120);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(1);
        assertFalse(G.g_bGameOver);
        assertTrue(G.g_bGameStarted);
        assertFalse(host.describe().contains("SaveMeLayer"));
    }

    @Test
    public void skipShowsTheResultKeepsTheBestAndShowsAnInterstitialAtMostSoOften() {
        Host host = new Host();
        host.activity.m_interstitial.setLoaded(true);
        // A best of 500 is more than this short run reaches, so the result keeps 500 as the best.
        G.g_nBestDistance = 500;
        host.die();
        host.tap(240, 60);
        assertTrue(host.describe().endsWith("GameResultLayer [" + resultDistance(host) + "] [500] [0] [" + G.g_nCoins + "]"));
        // The interstitial was shown on the way to the result, which leaves none loaded.
        assertFalse(host.activity.m_interstitial.isLoaded());

        host.activity.m_interstitial.setLoaded(true);
        G.g_nBestDistance = 0;
        // Play again, 61 frames of loading, begin, 80 frames of running, then the save-me
        // overlay's skip.
        host.tap(268, 66);
        host.frames(61);
        host.tap(240, 160);
        host.frames(80);
        host.tap(240, 60);
        int distance = resultDistance(host);
        assertTrue(distance > 0);
        // This run beats the zeroed best, so its distance becomes the best and is saved.
        assertEquals(distance, G.g_nBestDistance);
        assertEquals(distance, prefs(host).getInt("BEST_DISTANCE", 0));
        // Less than a minute has passed since the first interstitial showed, so the loaded one
        // stays unshown.
        assertTrue(host.activity.m_interstitial.isLoaded());
    }

    @Test
    public void resultSharesPlaysAgainAfterTheLoadingImageAndGoesHome() {
        Host host = new Host();
        host.die();
        host.tap(240, 60);
        GameLayer game = GameLayer.sharedInstance();
        host.tap(126, 66);
        // The share button logs its dialog's title and description; the description carries the
        // run's distance with its fraction.
        String share = ShadowLog.getLogsForTag("ShareDialog").get(0).msg;
        assertTrue(share.startsWith("share title: "));
        assertTrue(share.matches(".*description: I had run " + resultDistance(host) + "\\.\\d+ meters, link: https://.*"));

        host.tap(268, 66);
        // The loading scene lasts 60 frames: the old GameLayer is still the shared one at 59
        // frames and has been replaced by 61.
        host.frames(59);
        assertSame(game, GameLayer.sharedInstance());
        host.frames(2);
        assertNotSame(game, GameLayer.sharedInstance());
        assertEquals("GameLayer [aa] [Best : " + G.g_nBestDistance + " M]", host.describe());

        host.tap(240, 160);
        host.frames(80);
        host.tap(240, 60);
        host.tap(181, 66);
        host.frames(1);
        assertEquals("MainViewLayer", host.describe());
    }

    @Test
    public void settingsComeBackAtTheNextStart() {
        Host host = new Host();
        host.tap(323, 240);
        G.g_nGems = 3;
        G.g_nUpgradeLevel[2] = 2;
        host.die();
        host.tap(240, 60);
        int best = G.g_nBestDistance, coins = G.g_nCoins;
        assertTrue(best > 0);

        // Zeroing the figures shows that the next start reads them back from preferences, not from
        // memory.
        G.g_nBestDistance = G.g_nGems = G.g_nCoins = G.g_nUpgradeLevel[2] = 0;
        Host again = new Host();
        assertEquals(3, G.g_nGems);
        assertEquals(coins, G.g_nCoins);
        assertEquals(2, G.g_nUpgradeLevel[2]);
        assertEquals(0, again.activity.m_bEffect);
        again.tap(350, 288);
        again.frames(2);
        // The best from the first start shows on the new game layer.
        assertTrue(again.describe().contains("[Best : " + best + " M]"));
    }

    @Test
    public void loadSceneShowsTheLoadingImageFor60FramesThenANewRun() {
        Host host = new Host();
        host.begin();
        GameLayer game = GameLayer.sharedInstance();
        CCDirector.sharedDirector().replaceScene(LoadScene.scene(host.activity));
        host.frames(59);
        assertEquals("LoadScene", host.describe());
        host.frames(2);
        assertNotSame(game, GameLayer.sharedInstance());
        assertTrue(host.describe().startsWith("GameLayer"));
    }

    private static int resultDistance(Host host) {
        String text = host.describe();
        // Reads the first bracketed number after the 17-character prefix: for GameResultLayer
        // [123] [500] it returns 123.
        int start = text.indexOf("GameResultLayer [") + 17;
        return Integer.parseInt(text.substring(start, text.indexOf(']', start)));
    }

    private static SharedPreferences prefs(Host host) {
        // Mode 0 is MODE_PRIVATE, the file that BaseActivity writes.
        return host.activity.getSharedPreferences(host.activity.getPackageName(), 0);
    }
}

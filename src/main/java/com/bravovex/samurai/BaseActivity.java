/*
 * Serves every scene its background music, its pooled sound effects, its saved progress and its
 * ads, through the activity each layer holds. onCreate asks for the first interstitial and the
 * first rewarded video at once, and each is asked for again right after it is shown or rewarded,
 * so that a later call can find one ready. preinitSound builds the sound pool and has to run
 * before playSystemEffect, playEffect or stopEffect use it. saveSettings and loadSettings move G's
 * shared figures and the two sound switches to and from one private preferences file under
 * matching keys.
 */
package com.bravovex.samurai;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;

import com.bravovex.samurai.scene.SaveMeLayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import drarera.minhmeos.samurai.PrefClass;
import drarera.minhmeos.samurai.R;

/**
 * Music and sound effects, saved settings and ads, which every scene uses through its layer's activity.
 */
public class BaseActivity extends Activity implements RewardedVideoAdListener {

    /**
     * Music and sound-effect switches, each 0 (off) or 1 (on).
     */
    public int m_bBGM = 1;
    public int m_bEffect = 1;

    /**
     * The raw sound of each G.EFFECT_ID, in its order.
     */
    private static final int[] EFFECT_SOUNDS = { R.raw.button_click, R.raw.jump, R.raw.land, R.raw.catch_coin,
            R.raw.hero_die, R.raw.sword_swing, R.raw.star_explosion, R.raw.powerbird, R.raw.powerninja,
            R.raw.squrrelpower };
    /**
     * An interstitial is shown at most once in this many milliseconds.
     */
    private static final long INTERSTITIAL_INTERVAL = 60 * 1000;

    /**
     * Made on the first playBackground with music on, then kept and restarted; it loops, so it
     * only stops when paused.
     */
    MediaPlayer m_bgm;
    SoundPool m_soundPool;
    /**
     * Indexed by EFFECT_ID ordinal: E_COIN (3) finds the id that SoundPool.load gave catch_coin.
     */
    private final int[] m_effectIds = new int[EFFECT_SOUNDS.length];
    InterstitialAd m_interstitial;
    RewardedVideoAd m_rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_interstitial = new InterstitialAd(this);
        m_interstitial.setAdUnitId(getString(R.string.interstitial_id));
        m_interstitial.loadAd(new AdRequest.Builder().build());
        m_rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity is the listener, so a finished video reaches onRewarded.
        m_rewardedVideoAd.setRewardedVideoAdListener(this);
        m_rewardedVideoAd.loadAd(getString(R.string.rewarded_video_id), new AdRequest.Builder().build());
    }

    public void playBackground(G.BGM_ID id)
    {
        // With music off nothing is created, and a later call after the switch is turned on builds
        // the player then.
        if (m_bBGM == 0) return;
        if (m_bgm == null) {
            m_bgm = MediaPlayer.create(this, R.raw.bgm);
            m_bgm.setLooping(true);
        }
        m_bgm.start();
    }

    public void stopBackground()
    {
        // Pausing keeps the position, so the next start resumes rather than restarts; null means
        // music never started.
        if (m_bgm != null) m_bgm.pause();
    }

    public void preinitSound()
    {
        // A second call keeps the pool and the ids already loaded into it.
        if (m_soundPool != null) return;
        m_soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        for (int i = 0; i < EFFECT_SOUNDS.length; i++)
            m_effectIds[i] = m_soundPool.load(this, EFFECT_SOUNDS[i], 1);
    }

    public void playSystemEffect(G.EFFECT_ID id)
    {
        // Full volume on both sides, priority 0, no loop, normal rate.
        if (m_bEffect == 1)
            m_soundPool.play(m_effectIds[id.ordinal()], 1, 1, 0, 0, 1);
    }

    public void playEffect()
    {
        // Resumes the streams that stopEffect's autoPause paused.
        m_soundPool.autoResume();
    }

    public void stopEffect()
    {
        m_soundPool.autoPause();
    }

    public void saveSettings()
    {
        // Same file and mode as loadSettings, so the keys written here are the ones read there.
        SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        editor.putInt("BEST_DISTANCE", G.g_nBestDistance);
        editor.putInt("COINS", G.g_nCoins);
        editor.putInt("GEMS", G.g_nGems);
        // One key per slot: UPGRADE_LEVEL0 to UPGRADE_LEVEL4 for G's five levels.
        for (int i = 0; i < G.g_nUpgradeLevel.length; i++)
            editor.putInt("UPGRADE_LEVEL" + i, G.g_nUpgradeLevel[i]);
        editor.putInt("BGM", m_bBGM);
        editor.putInt("EFFECT", m_bEffect);
        editor.apply();
    }

    public void loadSettings()
    {
        // Missing keys give 0 for the figures and 1 for both switches, so a first start plays
        // music and effects.
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        G.g_nBestDistance = pref.getInt("BEST_DISTANCE", 0);
        G.g_nCoins = pref.getInt("COINS", 0);
        G.g_nGems = pref.getInt("GEMS", 0);
        for (int i = 0; i < G.g_nUpgradeLevel.length; i++)
            G.g_nUpgradeLevel[i] = pref.getInt("UPGRADE_LEVEL" + i, 0);
        m_bBGM = pref.getInt("BGM", 1);
        m_bEffect = pref.getInt("EFFECT", 1);
    }

    /**
     * Shows the loaded interstitial when the last one shown is old enough, then loads the next.
     */
    public void showInterstitial()
    {
        PrefClass pref = new PrefClass(this);
        // Shows only when more than 60000 ms have passed: if the last one showed at t, a call at t
        // + 60 s is refused and one at t + 61 s shows.
        if (m_interstitial.isLoaded()
                && System.currentTimeMillis() - pref.getLastTimeShowAds() > INTERSTITIAL_INTERVAL) {
            m_interstitial.show();
            pref.setLastTimeShowAds();
            // Asks for the next interstitial right away, so that a later call finds one loaded.
            m_interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns false when no rewarded video is loaded.
     */
    public boolean showRewardedVideoAd()
    {
        if (!m_rewardedVideoAd.isLoaded()) return false;
        m_rewardedVideoAd.show();
        return true;
    }

    /**
     * A watched video continues the run, with no gem to pay.
     */
    @Override
    public void onRewarded(RewardItem reward)
    {
        SaveMeLayer.sharedInstance().continueGame();
        // Asks for the next video, so that a later save-me can offer one.
        m_rewardedVideoAd.loadAd(getString(R.string.rewarded_video_id), new AdRequest.Builder().build());
    }
}

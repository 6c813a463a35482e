/*
 * Plays runs through Host's touches and frames and checks the game's rules as a player meets them:
 * the instruction and first touch, landing, scrolling, jumps and the fall out, coin and item
 * pickups, killing birds for a power and its shield, dying on an enemy, the best-distance banner
 * and pausing. The helpers drop enemies, coins and items onto the game's draw layer just ahead of
 * the hero, so a few frames bring them into reach.
 */
package com.bravovex.samurai.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.bravovex.samurai.G;
import com.bravovex.samurai.Host;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's jobs, from TitleActivity's start through touches and frames.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    static final int RUN = G.HERO_ACTIONS.HERO_RUN.ordinal();
    static final int JUMP = G.HERO_ACTIONS.HERO_JUMP.ordinal();
    static final int FALL = G.HERO_ACTIONS.HERO_FALL.ordinal();

    Host host;
    GameLayer game;

    @Before
    public void start() {
        host = new Host();
    }

    void begin() {
        host.begin();
        game = GameLayer.sharedInstance();
    }

    CGPoint hero() {
        return game.m_hero.getPosition();
    }

    /**
     * Enemies sit 25 above the hero; the last Enemy among the draw layer's children is returned,
     * which is the one just made when it is added last.
     */
    Enemy enemy(G.ENEMY_TAG type, float dx) {
        game.createEnemyWithPos(CGPoint.ccp(hero().x + dx, hero().y + 25), type.ordinal() + 20);
        Enemy found = null;
        for (CCNode node : game.m_drawLayer.getChildren())
            if (node instanceof Enemy) found = (Enemy) node;
        return found;
    }

    /**
     * A plain Item built from a cached frame, tagged with its ITEM_TAG ordinal plus 50 and placed
     * 40 above the hero.
     */
    Item item(String frame, G.ITEM_TAG type, float dx) {
        Item item = new Item(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frame));
        item.initWithType(type.ordinal() + 50);
        game.m_drawLayer.addChild(item, 2);
        item.setPosition(CGPoint.ccp(hero().x + dx, hero().y + 40));
        return item;
    }

    @Test
    public void playShowsTheInstructionAndTheFirstTouchStartsTheRun() {
        host.tap(350, 288);
        host.frames(2);
        game = GameLayer.sharedInstance();
        assertEquals("GameLayer [aa] [Best : 0 M]", host.describe());
        assertNotNull(game.m_sprInstruction.getParent());
        // Before the run starts, the pause button does nothing.
        host.tap(50, 270);
        assertFalse(host.describe().contains("PauseLayer"));
        host.tap(240, 160);
        assertTrue(G.g_bGameStarted);
        assertNull(game.m_sprInstruction.getParent());
        // The first touch drops the hero, which falls onto the start building.
        assertEquals(FALL, Hero.getHeroStatus());
    }

    @Test
    public void heroLandsRunsJumpsDoubleJumpsAndFallsOut() {
        begin();
        assertEquals(RUN, Hero.getHeroStatus());
        // A landed hero runs at y 147.
        assertEquals(147, hero().y, 0.01);
        String distance = game.m_lblDistance.getString();
        float far = game.m_bg1.getChildren().get(0).getPosition().x, near = game.m_bg2.getChildren().get(0).getPosition().x;
        host.frames(2);
        // In 2 frames the far strip moves 16 and the near one 32, so the scroll is 16 a frame,
        // with the far strip at half.
        assertEquals(16, far - game.m_bg1.getChildren().get(0).getPosition().x, 0.01);
        assertEquals(32, near - game.m_bg2.getChildren().get(0).getPosition().x, 0.01);
        host.touch(MotionEvent.ACTION_DOWN, 240, 160);
        assertEquals(JUMP, Hero.getHeroStatus());
        host.frames(5);
        assertTrue(hero().y > 147);
        host.touch(MotionEvent.ACTION_UP, 240, 160);
        assertEquals(FALL, Hero.getHeroStatus());
        // A touch while falling gives the double jump; the touch after it leaves the hero falling.
        host.touch(MotionEvent.ACTION_DOWN, 240, 160);
        assertEquals(G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal(), Hero.getHeroStatus());
        host.touch(MotionEvent.ACTION_UP, 240, 160);
        host.touch(MotionEvent.ACTION_DOWN, 240, 160);
        assertEquals(FALL, Hero.getHeroStatus());
        host.touch(MotionEvent.ACTION_UP, 240, 160);
        host.framesUntil(() -> Hero.getHeroStatus() == RUN, 30);
        assertEquals(RUN, Hero.getHeroStatus());
        assertTrue(Integer.parseInt(game.m_lblDistance.getString().split(" ")[0]) > Integer.parseInt(distance.split(" ")[0]));

        // With no more touches the hero runs off the roofs; more buildings have been made by then,
        // and the fall ends the run.
        host.framesUntil(() -> G.g_bGameOver, 100);
        assertTrue(game.m_arrBuildings.size() > 3);
        assertTrue(G.g_bGameOver);
        assertTrue(hero().y < 100);
        assertTrue(host.describe().contains("SaveMeLayer"));
    }

    @Test
    public void coinsAreCountedOnceAndSavedAndAMagnetWidensThePickUp() {
        begin();
        Coin high = new Coin(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("Money0001"));
        game.m_drawLayer.addChild(high, 1);
        // A coin 64 ahead and 112 above stays out of plain reach for 6 frames; a fresh magnet
        // pulls it in within one frame.
        high.setPosition(CGPoint.ccp(hero().x + 64, hero().y + 112));
        host.frames(6);
        assertEquals(0, G.g_nCoins);
        assertNotNull(high.getParent());
        Hero.m_bMagnet = true;
        Hero.m_nMagnetTick = 0;
        host.frames(1);
        assertEquals(1, G.g_nCoins);
        Hero.m_bMagnet = false;

        // The row adds 10 coins, 11 in all, and the count is already saved when the frames end.
        game.createCoins((int) hero().x + 200, (int) hero().y);
        List<CCNode> row = new ArrayList<>(game.m_drawLayer.getChildren());
        host.frames(20);
        assertEquals(11, G.g_nCoins);
        assertEquals(11, host.activity.getSharedPreferences(host.activity.getPackageName(), 0).getInt("COINS", 0));
        for (CCNode node : row)
            assertFalse(node instanceof Coin && node.getParent() != null);
    }

    @Test
    public void itemsGiveAGemAMagnetAndTheBigRun() {
        begin();
        // At 16 a frame the gem is reached in 3 frames, the magnet at 112 in 7 and the sushi at
        // 176 in 11, so each check of 4 frames sees one more pickup.
        Item gem = item("bijou0001", G.ITEM_TAG.GEM_TAG, 48);
        item("Magnet0001", G.ITEM_TAG.MAGNET_TAG, 112);
        item("Sushi0001", G.ITEM_TAG.SUSHI_TAG, 176);
        host.frames(4);
        assertEquals(1, G.g_nGems);
        assertNull(gem.getParent());
        assertFalse(Hero.m_bMagnet);
        host.frames(4);
        assertTrue(Hero.m_bMagnet);
        assertTrue(Hero.m_sprMagnetEffect.getVisible());
        host.frames(4);
        assertEquals(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal(), Hero.getHeroStatus());
        // The sushi gives the big run, not another gem.
        assertEquals(1, G.g_nGems);
    }

    @Test
    public void jumpKillsThreeBirdsForTheBirdPowerThenAShield() {
        begin();
        // A held jump kills a bird 40 ahead in one frame, counting 1 in the bird row of power
        // icons and leaving a particle on the game layer.
        host.touch(MotionEvent.ACTION_DOWN, 240, 160);
        Enemy bird = enemy(G.ENEMY_TAG.BIRD_ENEMY_TAG, 40);
        host.frames(1);
        assertNull(bird.getParent());
        assertFalse(Hero.m_bDied);
        assertEquals(1, game.m_nPowerCount);
        assertTrue(game.m_sprPower[1][0].getVisible());
        boolean particle = false;
        for (CCNode node : game.getChildren())
            particle |= node instanceof CCParticleSystem;
        assertTrue(particle);

        enemy(G.ENEMY_TAG.BIRD_ENEMY_TAG, 40);
        host.frames(1);
        enemy(G.ENEMY_TAG.BIRD_ENEMY_TAG, 40);
        host.frames(1);
        // The third bird kill turns on the bird power.
        assertEquals(G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal(), Hero.getHeroStatus());
        host.touch(MotionEvent.ACTION_UP, 240, 160);
        // When the power ends, after more than 400 ticks, the hero runs on with a shield.
        host.framesUntil(() -> Hero.getHeroStatus() == RUN, 600);
        assertFalse(G.g_bGameOver);
        assertTrue(Hero.m_nPowerTick > 400);
        assertTrue(Hero.m_bShield);
        // The shield lasts 2 seconds, which is 60 frames at 30 a second.
        host.frames(61);
        assertFalse(Hero.m_bShield);
    }

    @Test
    public void runningIntoAnEnemyKillsTheHero() {
        begin();
        // Met while running, not jumping, the ninja kills the hero, who falls; the save-me overlay
        // follows.
        enemy(G.ENEMY_TAG.NINJA_ENEMY_TAG, 40);
        host.frames(1);
        assertTrue(Hero.m_bDied);
        assertEquals(FALL, Hero.getHeroStatus());
        host.frames(30);
        assertTrue(host.describe().contains("SaveMeLayer"));
    }

    @Test
    public void passingTheEarlierBestShowsTheBanner() {
        G.g_nBestDistance = 5;
        begin();
        // With a best of 5, the run passes it within 8 frames and the BEST SCORE! label shows; it
        // is gone 31 frames later.
        host.frames(8);
        assertTrue(game.m_bPassedBest);
        assertTrue(host.describe().contains("[BEST SCORE!]"));
        host.frames(31);
        assertFalse(host.describe().contains("[BEST SCORE!]"));
    }

    @Test
    public void pauseShowsTheRunsFiguresResumesAndGoesHome() {
        begin();
        G.g_nCoins = 7;
        host.frames(5);
        host.tap(50, 270);
        float distance = game.m_fDistance;
        // The pause overlay shows the whole metres and the coins.
        assertTrue(host.describe().endsWith("PauseLayer [" + (int) distance + "] [7]"));
        host.frames(10);
        // While paused, 10 frames add no distance.
        assertEquals(distance, game.m_fDistance, 0);
        // Resume is at the overlay's middle; after pausing again, home is at 280, 55.
        host.tap(240, 115);
        assertFalse(G.g_bGamePaused);
        host.frames(2);
        assertTrue(game.m_fDistance > distance);
        host.tap(50, 270);
        host.tap(280, 55);
        host.frames(1);
        assertEquals("MainViewLayer", host.describe());
    }
}

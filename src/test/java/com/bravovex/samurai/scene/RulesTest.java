/*
 * Checks the rules behind the game on a GameLayer that is shown but not begun, so frames move
 * nothing and each rule is driven directly. The rules covered are item and enemy creation by
 * distance and upgrade, landing on and falling off the start roof, jump length, kill counts toward
 * powers, power, shield and magnet timing, and the auto jump over a gap. tick sets g_bGameStarted
 * only while it calls the hero's onTime itself, and take removes what a rule created, so later
 * counts start clean.
 */
package com.bravovex.samurai.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravovex.samurai.G;
import com.bravovex.samurai.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on, on a game scene that has not begun, so that nothing moves unless a rule moves it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static final int GEM = G.ITEM_TAG.GEM_TAG.ordinal() + 50;
    static final int MAGNET = G.ITEM_TAG.MAGNET_TAG.ordinal() + 50;
    static final int SUSHI = G.ITEM_TAG.SUSHI_TAG.ordinal() + 50;

    Host host;
    GameLayer game;
    Hero hero;

    @Before
    public void play() {
        host = new Host();
        host.tap(350, 288);
        host.frames(2);
        game = GameLayer.sharedInstance();
        hero = game.m_hero;
    }

    /** Takes the nodes with tags from..to off the draw layer and returns their tags. */
    List<Integer> take(int from, int to) {
        List<Integer> tags = new ArrayList<>();
        // Iterates over a copy, because removing nodes from the draw layer changes its child list.
        for (CCNode node : new ArrayList<>(game.m_drawLayer.getChildren())) {
            if (node.getTag() < from || node.getTag() > to) continue;
            tags.add(node.getTag());
            node.removeFromParentAndCleanup(true);
        }
        return tags;
    }

    void tick(int n) {
        G.g_bGameStarted = true;
        // Each call is one tick of 1/30 s on the hero alone; the flag is cleared again afterwards.
        for (int i = 0; i < n; i++) hero.onTime(1 / 30f);
        G.g_bGameStarted = false;
    }

    @Test
    public void createItemsGivesGemsAndMagnetsInTheirRangesAndSushiPastTheDistanceBar() {
        // At upgrade 0 and distance 0, 400 calls make only gems and magnets, and fewer than 200
        // items, so under half the calls make one.
        for (int i = 0; i < 400; i++) game.createItems(0, 0);
        List<Integer> tags = take(50, 53);
        assertEquals(new HashSet<>(Arrays.asList(GEM, MAGNET)), new HashSet<>(tags));
        assertTrue(tags.size() < 200);

        // At level 14 of upgrade slot 3, every one of the 400 calls makes an item.
        G.g_nUpgradeLevel[3] = 14;
        for (int i = 0; i < 400; i++) game.createItems(0, 0);
        assertEquals(400, take(50, 53).size());

        // Sushi needs a distance of more than 1500: none appear at 1500 and some appear at 1501.
        game.m_fDistance = 1500;
        for (int i = 0; i < 400; i++) game.createItems(0, 0);
        assertFalse(take(50, 53).contains(SUSHI));
        game.m_fDistance = 1501;
        for (int i = 0; i < 400; i++) game.createItems(0, 0);
        assertTrue(take(50, 53).contains(SUSHI));
    }

    @Test
    public void createEnemyUnlocksTypesWithDistanceAndPairsThemPast3000() {
        // At distance 0 only the ninja (tag 20) appears.
        for (int i = 0; i < 100; i++) game.createEnemy(0, 100);
        assertEquals(new HashSet<>(Arrays.asList(20)), new HashSet<>(take(20, 27)));

        // By 450 the bird (21) and the squirrel (22) are unlocked too.
        game.m_fDistance = 450;
        for (int i = 0; i < 100; i++) game.createEnemy(0, 100);
        assertEquals(new HashSet<>(Arrays.asList(20, 21, 22)), new HashSet<>(take(20, 27)));

        // From 3000 each call makes two enemies, 200 for 100 calls; those at y 95, 5 below the
        // given 100, are the bird and the bee, and the rest are the ninja and the squirrel.
        game.m_fDistance = 3000;
        for (int i = 0; i < 100; i++) game.createEnemy(0, 100);
        HashSet<Integer> ground = new HashSet<>(), flyers = new HashSet<>();
        for (CCNode node : game.m_drawLayer.getChildren()) {
            if (node.getTag() < 20 || node.getTag() > 27) continue;
            (node.getPosition().y == 95 ? flyers : ground).add(node.getTag());
        }
        assertEquals(200, take(20, 27).size());
        assertEquals(new HashSet<>(Arrays.asList(G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal() + 20,
                G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal() + 20)), ground);
        assertEquals(new HashSet<>(Arrays.asList(G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal() + 20,
                G.ENEMY_TAG.BEE_TAG.ordinal() + 20)), flyers);
    }

    @Test
    public void aFallingHeroLandsInsideTheRoofsBandAndARunningOneFallsOffItsEdge() {
        // The start building spans x 0 to 360 with its roof at y 162.
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
        // x 54 is left of the landing band, y 131 is below it and x 291 is right of it; a falling
        // hero at any of these keeps falling.
        for (CGPoint outside : new CGPoint[] { CGPoint.ccp(54, 150), CGPoint.ccp(100, 131), CGPoint.ccp(291, 150) }) {
            hero.setPosition(outside);
            game.checkRoofAndHero();
            assertEquals(G.HERO_ACTIONS.HERO_FALL.ordinal(), Hero.getHeroStatus());
        }
        hero.setPosition(CGPoint.ccp(56, 150));
        // At x 56 the hero lands and is set to y 147, on the roof.
        game.checkRoofAndHero();
        assertEquals(G.HERO_ACTIONS.HERO_RUN.ordinal(), Hero.getHeroStatus());
        assertEquals(147, hero.getPosition().y, 0);

        hero.setPosition(CGPoint.ccp(289, 147));
        game.checkRoofAndHero();
        assertEquals(G.HERO_ACTIONS.HERO_RUN.ordinal(), Hero.getHeroStatus());
        // A running hero stays on at x 289 and falls at x 291.
        hero.setPosition(CGPoint.ccp(291, 147));
        game.checkRoofAndHero();
        assertEquals(G.HERO_ACTIONS.HERO_FALL.ordinal(), Hero.getHeroStatus());
    }

    @Test
    public void aJumpRisesFor16Ticks() {
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
        // 15 ticks still rise; the 16th turns the jump into a fall.
        tick(15);
        assertEquals(G.HERO_ACTIONS.HERO_JUMP.ordinal(), Hero.getHeroStatus());
        tick(1);
        assertEquals(G.HERO_ACTIONS.HERO_FALL.ordinal(), Hero.getHeroStatus());
    }

    /** Puts an enemy of the type just ahead of the hero (the panda and fire are placed further left); true if killed. */
    boolean kill(G.ENEMY_TAG type) {
        CGPoint at = hero.getPosition();
        float dx = type == G.ENEMY_TAG.PANDA_ENEMY_TAG ? 140 : type == G.ENEMY_TAG.FIRE_TAG ? 120 : 20;
        game.createEnemyWithPos(CGPoint.ccp(at.x + dx, at.y + 25), type.ordinal() + 20);
        // The enemy is checked against the hero at once, and one frame then lets a killed enemy
        // leave, so no enemy tag left means a kill.
        game.checkHeroAndEnemies();
        host.frames(1);
        return take(20, 27).isEmpty();
    }

    @Test
    public void killsOfOneKindCountUpToItsPowerAndOtherKindsRestartTheCount() {
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
        assertTrue(kill(G.ENEMY_TAG.BIRD_ENEMY_TAG));
        assertTrue(kill(G.ENEMY_TAG.BIRD_ENEMY_TAG));
        assertEquals(2, game.m_nPowerCount);
        assertTrue(game.m_sprPower[1][1].getVisible());
        // A squirrel restarts the count at 1, hiding the first bird icon and lighting the
        // squirrel's.
        assertTrue(kill(G.ENEMY_TAG.SQUIRREL_ENEMY_TAG));
        assertEquals(1, game.m_nPowerCount);
        assertFalse(game.m_sprPower[1][0].getVisible());
        assertTrue(game.m_sprPower[2][0].getVisible());
        assertTrue(kill(G.ENEMY_TAG.NINJA_ENEMY_TAG));
        assertTrue(kill(G.ENEMY_TAG.PANDA_ENEMY_TAG));
        // Ninja and panda kills leave the count at 1; two more squirrels then bring the squirrel
        // power, which sets the count to -1 and hides its icons.
        assertEquals(1, game.m_nPowerCount);
        assertTrue(kill(G.ENEMY_TAG.SQUIRREL_ENEMY_TAG));
        assertTrue(kill(G.ENEMY_TAG.SQUIRREL_ENEMY_TAG));
        assertEquals(G.HERO_ACTIONS.HERO_POWER_SQUIRREL.ordinal(), Hero.getHeroStatus());
        assertEquals(-1, game.m_nPowerCount);
        assertFalse(game.m_sprPower[2][0].getVisible());
        // Under a power even fire is killed; in a plain jump, fire kills the hero.
        assertTrue(kill(G.ENEMY_TAG.FIRE_TAG));
        assertFalse(Hero.m_bDied);

        hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
        assertFalse(kill(G.ENEMY_TAG.FIRE_TAG));
        assertTrue(Hero.m_bDied);
    }

    void endAutoJump() {
        // Each call advances the hero one tick, with an auto jump aimed at its own spot.
        Hero.m_bAutoJump = true;
        Hero.m_pAutoJumpToPos = hero.getPosition();
        tick(1);
    }

    @Test
    public void aPowerLasts400TicksAndTheBigRunLongerWithItsUpgradeThenAShieldFor2Seconds() {
        G.g_nUpgradeLevel[4] = 2;
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_RUN.ordinal());
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal());
        // At upgrade level 2 the big run lasts longer than 460 ticks: set to 459, it survives one
        // tick and ends on the next, into a plain run with a shield.
        Hero.m_nPowerTick = 459;
        endAutoJump();
        assertEquals(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal(), Hero.getHeroStatus());
        endAutoJump();
        assertEquals(G.HERO_ACTIONS.HERO_RUN.ordinal(), Hero.getHeroStatus());
        assertTrue(Hero.m_bShield);
        // The shield is still up after 59 frames and gone after 61.
        host.frames(59);
        assertTrue(Hero.m_bShield);
        host.frames(2);
        assertFalse(Hero.m_bShield);

        // The bird's enemy tag, 21, puts the hero into the bird power, which ends at 400 ticks:
        // set to 399, it survives one tick and ends on the next.
        hero.setHeroStatus(G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal() + 20);
        Hero.m_nPowerTick = 399;
        endAutoJump();
        assertEquals(G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal(), Hero.getHeroStatus());
        endAutoJump();
        assertEquals(G.HERO_ACTIONS.HERO_RUN.ordinal(), Hero.getHeroStatus());
    }

    @Test
    public void aPowerRunOverAGapAutoJumpsToTheNextRoofOnceOlderBuildingsAreGone() {
        hero.setHeroStatus(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal());
        Obstacle roof = game.m_arrBuildings.get(1);
        // Moving buildings 0 and 2 far left lets checkRoofAndHero drop them, which leaves only the
        // hero's roof.
        game.m_arrBuildings.get(0).setPosition(-2000, 0);
        game.m_arrBuildings.get(2).setPosition(-2000, 0);
        hero.setPosition(roof.getPosition());
        game.checkRoofAndHero();
        assertEquals(Arrays.asList(roof), game.m_arrBuildings);
        // With m_fBigBuildDistance at 580, createBuilding adds the next roof after a gap.
        game.m_fBigBuildDistance = 580;
        game.createBuilding();
        Obstacle next = game.m_arrBuildings.get(1);
        hero.setPosition(CGPoint.ccp(roof.getPosition().x + 400, roof.getPosition().y));
        game.checkRoofAndHero();
        assertTrue(Hero.m_bAutoJump);
        // 400 past the roof's centre is over the gap, so the hero auto jumps to 60 past the next
        // roof's left edge, which is its x less half its scaled width.
        assertEquals(next.getPosition().x - next.getContentSize().width * next.getScaleX() / 2 + 60, Hero.m_pAutoJumpToPos.x, 0.01);
    }

    @Test
    public void aMagnetLasts300TicksAnd30MorePerUpgradeLevel() {
        // Level 2 gives 300 + 2 x 30 = 360 ticks: the effect still shows after 360, and the magnet
        // is gone after 361.
        G.g_nUpgradeLevel[0] = 2;
        Hero.m_bMagnet = true;
        Hero.m_nMagnetTick = 0;
        tick(360);
        assertTrue(Hero.m_sprMagnetEffect.getVisible());
        tick(1);
        assertFalse(Hero.m_bMagnet);
        assertFalse(Hero.m_sprMagnetEffect.getVisible());
    }
}

package com.bravovex.samurai;

/**
 * Figures and states that every scene reads. The scenes' coordinates are written for a 480 x 320 layout, which
 * SCALE_X and SCALE_Y fit to the window.
 */
public class G {
    public static float DEFAULT_WIDTH, DEFAULT_HEIGHT;
    public static float SCALE_X = 1, SCALE_Y = 1;
    /**
     * Scale of the game layer, which the overlays added to it undo. Nothing else scales it.
     */
    public static final float SCALE_WIDTH = 1, SCALE_HEIGHT = 1;
    /**
     * The hero's x on screen, inside the start building's landing band.
     */
    public static float HERO_FIXED_X;

    public static boolean g_bGameStarted, g_bGameOver, g_bGamePaused;
    public static int g_nBestDistance, g_nCoins, g_nGems;
    public static int[] g_nUpgradeLevel = new int[5];

    public enum BGM_ID { B_TITLE }

    public enum EFFECT_ID {
        E_CLICK, E_JUMP, E_LANDING, E_COIN, E_HERO_DIE, E_KILLING, E_BESTSCORE_EFFECT,
        E_POWERBIRD_EFFECT, E_POWERNINJA_EFFECT, E_POWERSQURREL_EFFECT
    }

    /**
     * Node tags: the ordinal as it is, or plus 98, clear of the enemy (20-27), item (50-53) and coin (1000) tags.
     */
    public enum TAG { OBSTACLE_TAG, DELETED_TAG }

    /**
     * Item tags are the ordinal plus 50.
     */
    public enum ITEM_TAG { GEM_TAG, MAGNET_TAG, SUSHI_TAG }

    /**
     * Enemy tags are the ordinal plus 20. createEnemy unlocks them in this order as the distance grows.
     */
    public enum ENEMY_TAG {
        NINJA_ENEMY_TAG, BIRD_ENEMY_TAG, SQUIRREL_ENEMY_TAG, PANDA_ENEMY_TAG, NINJA_STAR_TAG, FIRE_TAG, BEE_TAG,
        ENEMY_COUNT
    }

    /**
     * The plain moves come before HERO_POWER_ACTION_START and the power states after it.
     */
    public enum HERO_ACTIONS {
        HERO_RUN, HERO_JUMP, HERO_DOUBLE_JUMP, HERO_FALL, HERO_POWER_ACTION_START,
        HERO_POWER_BIG_RUN, HERO_POWER_BIG_JUMP, HERO_POWER_NINJA, HERO_POWER_BIRD, HERO_POWER_SQUIRREL
    }
}

package com.bravovex.samurai.scene;

/**
 * The nearer background strip; GameLayer moves it at the whole scroll, the first at half.
 */
public class BackgroundManager1 extends BackgroundManager {
}

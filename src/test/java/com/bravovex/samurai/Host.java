package com.bravovex.samurai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bravovex.samurai.scene.Hero;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part under Robolectric: starts TitleActivity, runs its frames and touches its view as a user would.
 */
public class Host {
    public final ActivityController<TitleActivity> controller;
    public final TitleActivity activity;

    public Host() {
        // A new process: the hero's static state starts from zero.
        Hero.m_fDeltaX = 0;
        Hero.m_bMagnet = false;
        // Robolectric's MediaPlayer plays only media that it has been told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(TitleActivity.class).setup();
        activity = controller.get();
    }

    /** Taps Play, then taps to begin; after 22 frames the hero has landed on the start building and runs. */
    public void begin() {
        tap(350, 288);
        frames(2);
        tap(240, 160);
        frames(22);
    }

    /** Begins a run and lets the hero run off the roofs until it falls out and the save-me overlay shows. */
    public void die() {
        begin();
        frames(50);
    }

    /** Runs n frames of 1/30 s. */
    public void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
    }

    /** Runs frames until done holds, at most max. */
    public void framesUntil(BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) frames(1);
    }

    /** Touches the game's view at a point of the layout, whose y goes up. */
    public void touch(int action, float x, float y) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, G.DEFAULT_HEIGHT - y, 0));
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The layers of the running scene and the texts of its labels. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        describe(CCDirector.sharedDirector().getRunningScene(), out);
        return out.toString().trim();
    }

    private void describe(CCNode node, StringBuilder out) {
        if (node instanceof BaseLayer) out.append(' ').append(node.getClass().getSimpleName());
        if (node instanceof CCLabel) out.append(" [").append(((CCLabel) node).getString()).append(']');
        for (CCNode child : node.getChildren()) describe(child, out);
    }
}

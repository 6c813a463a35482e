package com.bravovex.samurai;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches TitleActivity in a 480 x 320 landscape window, touches it as a user would, and prints after
 * each step the running scene's layers and labels.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Host host = new Host();
        step(host, "started", 1);
        host.tap(350, 288);
        step(host, "tapped Play", 2);
        host.tap(240, 160);
        step(host, "tapped to begin", 25);
        for (int i = 1; i <= 3; i++) {
            host.touch(MotionEvent.ACTION_DOWN, 240, 160);
            step(host, "jump " + i + " held", 20);
            host.touch(MotionEvent.ACTION_UP, 240, 160);
            step(host, "jump " + i + " released", 12);
        }
        step(host, "ran on", 60);
    }

    private static void step(Host host, String what, int frames) {
        host.frames(frames);
        System.out.println(what + ":" + host.describe());
    }
}

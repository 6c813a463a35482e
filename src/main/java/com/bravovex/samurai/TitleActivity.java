/*
 * Launches the game: puts a cocos2d view on screen, fits G's scale to its size, loads saved
 * settings and runs the title menu, then pauses or resumes the director and the music along with
 * the activity.
 */
package com.bravovex.samurai;

import android.os.Bundle;

import com.bravovex.samurai.scene.MainViewLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/**
 * The launcher: shows the game's view and starts the title menu.
 */
public class TitleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CCGLSurfaceView view = new CCGLSurfaceView(this);
        setContentView(view);

        CCDirector director = CCDirector.sharedDirector();
        director.attachInView(view);
        director.setAnimationInterval(1.0f / 30);

        CGSize size = director.winSize();
        G.DEFAULT_WIDTH = size.width;
        G.DEFAULT_HEIGHT = size.height;
        // A 960 x 640 window gives SCALE_X and SCALE_Y of 2 and HERO_FIXED_X of 200.
        G.SCALE_X = size.width / 480;
        G.SCALE_Y = size.height / 320;
        G.HERO_FIXED_X = 100 * G.SCALE_X;

        // Runs before the first scene and before onResume, so the menu and the music start from
        // the saved switches.
        loadSettings();
        director.runWithScene(MainViewLayer.scene(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CCDirector.sharedDirector().pause();
        stopBackground();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CCDirector.sharedDirector().resume();
        playBackground(G.BGM_ID.B_TITLE);
    }
}

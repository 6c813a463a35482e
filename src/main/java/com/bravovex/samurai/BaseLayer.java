package com.bravovex.samurai;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

/**
 * The layer that every scene extends. It holds the activity whose sound, settings and ads the scenes use.
 */
public class BaseLayer extends CCLayer {

    public TitleActivity activity;

    public BaseLayer(Activity activity)
    {
        this.activity = (TitleActivity) activity;
    }
}

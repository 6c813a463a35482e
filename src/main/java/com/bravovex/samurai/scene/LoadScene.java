/*
 * Shows a centered loading image and counts draw calls. On the sixtieth frame it clears the shared
 * game layer's children and swaps in the game scene with a one-second transition.
 */
package com.bravovex.samurai.scene;

import android.app.Activity;

import com.bravovex.samurai.BaseLayer;
import com.bravovex.samurai.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;

public class LoadScene extends BaseLayer {

    public static CCScene scene(final Activity act)
    {
        CCScene sc = CCScene.node();
        LoadScene layer = new LoadScene(act);
        sc.addChild(layer);
        return sc;
    }

    int m_nParam;
    long m_tick = 0;
    public LoadScene(Activity act)
    {
        super(act);
        CCSprite loadSp = CCSprite.sprite("loading.png");
        loadSp.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
        addChild(loadSp);
    }

    @Override
    public void draw(GL10 gl)
    {
        m_tick++;
        // The first test is already implied by the second. The equality makes the switch fire on
        // one frame only, tick 60, and never again as the count keeps rising.
        if ( (m_tick > 1) && (m_tick == 60) )
            changeWindow();
        super.draw(gl);
    }

    public void changeWindow()
    {
        CCDirector dir = CCDirector.sharedDirector();
        GameLayer.sharedInstance().removeAllChildren(true);
        dir.replaceScene(CCTransitionScene.transition(1.0f, GameLayer.scene(activity)));
    }
}

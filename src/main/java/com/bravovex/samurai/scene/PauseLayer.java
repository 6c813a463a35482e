/*
 * Pause overlay that sets the global paused flag as it is built. It shows the run's distance and
 * coin count, a resume button, music and sound toggles, and a home button. Resume clears the flag
 * and removes this layer's children. Home does the same, then stops the game layer's scheduled
 * selectors and fades to the title screen. The audio toggles flip the same activity flags as the
 * title screen.
 */
package com.bravovex.samurai.scene;

import android.app.Activity;

import com.bravovex.samurai.BaseActivity;
import com.bravovex.samurai.BaseLayer;
import com.bravovex.samurai.G;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class PauseLayer extends BaseLayer {

    public static CCScene scene(final BaseActivity act)
    {
        CCScene sc = CCScene.node();
        PauseLayer layer = new PauseLayer(act);
        sc.addChild(layer);
        return sc;
    }

    /**
     * Field initializers run before the constructor body, so distance and coins are read once,
     * when the layer is made. The float distance is truncated, so 123.9 becomes 123.
     */
    int m_nDistance = (int) GameLayer.sharedInstance().m_fDistance;
    int m_nCoins = G.g_nCoins;

    private PauseLayer(Activity act)
    {
        super(act);
        init();
    }

    private void init()
    {
        // The flag is set before anything is drawn, and both onResume and onHome clear it again.
        G.g_bGamePaused = true;

        // bg
        CCSprite pause_bg = CCSprite.sprite("pause_bg.png");
        pause_bg.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
        addChild(pause_bg);

        // distance
        CCLabel distance = CCLabel.makeLabel( String.format("%d", m_nDistance),
                "SanitariumBB.ttf",16 * G.SCALE_X );
        distance.setColor(ccColor3B.ccc3(131, 73, 5));
        distance.setPosition(CGPoint.ccp(247 * G.SCALE_X, 208 * G.SCALE_Y));
        addChild( distance );

        // Coin
        CCLabel coin = CCLabel.makeLabel( String.format("%d", m_nCoins),
                "SanitariumBB.ttf", 16 * G.SCALE_X );
        coin.setPosition(CGPoint.ccp(247 * G.SCALE_X, 164 * G.SCALE_Y));
        addChild( coin );

        CCMenu resume = CCMenu.menu(CCMenuItemImage.item(
                "btn_resume.png",
                "btn_resume.png",
                this, "onResume"));

        resume.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, 115 * G.SCALE_Y));
        addChild(resume);

        // Here the mute image comes first, the reverse of the title screen, so the selected index
        // equals the flag directly: flag 1 (music on) selects the second entry, the music image.
        CCMenuItemToggle bgm = CCMenuItemToggle.item(this, "menuBGM",
                CCMenuItemImage.item("btn_mutemusic.png", "btn_mutemusic.png"),
                CCMenuItemImage.item("btn_music.png", "btn_music.png"));
        bgm.setPosition(CGPoint.ccp(152 * G.SCALE_X, 65 * G.SCALE_Y));
        bgm.setSelectedIndex(activity.m_bBGM);

        CCMenuItemToggle effect = CCMenuItemToggle.item(this, "menuEffect",
                CCMenuItemImage.item("btn_mutesound.png", "btn_mutesound.png"),
                CCMenuItemImage.item("btn_sound.png", "btn_sound.png"));
        effect.setPosition(CGPoint.ccp(212 * G.SCALE_X, 65 * G.SCALE_Y));
        effect.setSelectedIndex(activity.m_bEffect);
        CCMenu audio = CCMenu.menu(bgm, effect);
        audio.setPosition(CGPoint.zero());
        addChild(audio);

        CCMenu home = CCMenu.menu(CCMenuItemImage.item(
                "btn_home.png",
                "btn_home.png",
                this, "onHome"));
        home.setPosition(CGPoint.ccp(272 * G.SCALE_X, 55 * G.SCALE_Y));
        addChild(home);
    }

    public void onResume(Object sender)
    {
        G.g_bGamePaused = false;
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        // Only the children are removed, not the layer itself, so the emptied layer stays attached
        // to its parent.
        removeAllChildren(true);
    }

    /**
     * This is the same 0/1 flip as the title screen's handler, playing the title track when turned
     * on.
     */
    public void menuBGM(Object sender)
    {

        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        if (activity.m_bBGM == 0)
        {
            activity.m_bBGM = 1;
            activity.playBackground(G.BGM_ID.B_TITLE);
        }
        else{
            activity.m_bBGM = 0;
            activity.stopBackground();
        }
    }
    public void menuEffect(Object sender)
    {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        if (activity.m_bEffect == 0)
        {
            activity.m_bEffect = 1;
            activity.playEffect();
        }
        else{
            activity.m_bEffect = 0;
            activity.stopEffect();
        }
    }

    public void onHome(Object sender)
    {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        G.g_bGamePaused = false;
        removeAllChildren(true);
        // The game layer's selectors are unscheduled before the scene is replaced, so its timed
        // updates stop rather than running on into the fade.
        GameLayer.sharedInstance().unscheduleAllSelectors();
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, MainViewLayer.scene(activity)));
    }

}

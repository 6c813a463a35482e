/*
 * Builds the title screen: a background, a play button, and two toggles for music and sound
 * effects, each wired by method name to a callback on this layer. Building the screen forces the
 * music flag on and starts the title track. The toggles flip the activity's audio flags. Play
 * replaces the running scene with the game scene through a half-second fade.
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
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class MainViewLayer extends BaseLayer {

    public static CCScene scene(final BaseActivity act)
    {
        CCScene sc = CCScene.node();
        MainViewLayer layer = new MainViewLayer(act);
        sc.addChild(layer);
        return sc;
    }

    private MainViewLayer(Activity act)
    {
        super(act);
        drawScene();
    }

    private void drawScene() {

        // Music is switched on each time this screen is built, so a muted music setting is reset
        // to on whenever the title screen is rebuilt.
        activity.m_bBGM = 1;
        activity.playBackground(G.BGM_ID.B_TITLE);
        CCSprite mainViewBg = CCSprite.sprite ("mainmenu_bg.png");
        mainViewBg.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.DEFAULT_HEIGHT / 2));
        addChild(mainViewBg);

        CCMenu btnPlay = CCMenu.menu(
                CCMenuItemImage.item("btn_play.png", "btn_play.png", this, "onPlay")
        );
        btnPlay.setPosition(CGPoint.ccp(G.SCALE_X * 350, G.SCALE_Y * 288));
        addChild(btnPlay);

        // The string "menuEffect" names the method called on this layer when the toggle is tapped,
        // so renaming that method breaks the button.
        CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "menuEffect",
                CCMenuItemImage.item("btn_sound.png", "btn_sound.png"),
                CCMenuItemImage.item("btn_mutesound.png", "btn_mutesound.png")
        );
        btnEffect.setPosition(CGPoint.ccp(G.SCALE_X * 323, G.SCALE_Y * 240));
        btnEffect.setUserData(activity.m_bEffect);
        // The first entry is the sound image, so a muted flag (0) selects the second.
        btnEffect.setSelectedIndex(1 - activity.m_bEffect);

        CCMenuItemToggle btnBGM = CCMenuItemToggle.item(this, "menuBGM",
                CCMenuItemImage.item("btn_music.png", "btn_music.png"),
                CCMenuItemImage.item("btn_mutemusic.png", "btn_mutemusic.png")
        );
        btnBGM.setPosition(CGPoint.ccp(G.SCALE_X * 377, G.SCALE_Y * 240));
        // No selected index is set here. The flag was forced to 1 above, which matches the first
        // entry, the music image.
        btnBGM.setUserData(activity.m_bBGM);
        CCMenu audioBox = CCMenu.menu(btnBGM, btnEffect);
        audioBox.setPosition(CGPoint.zero());
        addChild(audioBox);
        activity.preinitSound();
    }

    /**
     * Each tap plays a click and then flips the flag between 0 and 1. Turning it on starts the
     * title track and turning it off stops the music.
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
    /**
     * This makes the same 0/1 flip for the effects flag, calling the activity's playEffect or
     * stopEffect to match.
     */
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
    public void onPlay(Object sender)
    {
        activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, GameLayer.scene(activity)));
    }
    @Override
    public void onEnterTransitionDidFinish()
    {
        super.onEnterTransitionDidFinish();
    }
}

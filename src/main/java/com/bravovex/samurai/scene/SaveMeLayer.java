/*
 * Offers to continue after a loss with a prompt, a gem button showing the gem count, and a skip
 * button. With gems, continuing spends one, clears the game-over and pause flags, and drops the
 * hero from the top of the screen. With none, dialogs on the UI thread offer a rewarded video.
 * Skipping ends the game through the game layer and then shows an interstitial ad.
 */
package com.bravovex.samurai.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bravovex.samurai.BaseActivity;
import com.bravovex.samurai.BaseLayer;
import com.bravovex.samurai.G;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

import drarera.minhmeos.samurai.R;

public class SaveMeLayer extends BaseLayer {

    /**
     * Each call to scene overwrites this, so sharedInstance returns the latest layer, or null
     * before the first call.
     */
    private static SaveMeLayer layer;

    public static CCScene scene(final BaseActivity act)
    {
        CCScene sc = CCScene.node();
        layer = new SaveMeLayer(act);
        sc.addChild(layer);
        return sc;
    }

    public static SaveMeLayer sharedInstance(){
        return layer;
    }

    private SaveMeLayer(Activity act)
    {
        super(act);
        init();
    }

    private void init()
    {
        CCSprite saveMe = CCSprite.sprite("txt_saveme.png");
        saveMe.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.SCALE_Y * 200f));
        addChild(saveMe);

        CCMenu gembg = CCMenu.menu(CCMenuItemImage.item("gem_bg.png", "gem_bg.png", this, "onContinue"));
        gembg.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.SCALE_Y * 120f));
        addChild(gembg);

        // gem
        CCLabel gems = CCLabel.makeLabel( String.format("%d", G.g_nGems),
                "SanitariumBB.ttf", 16 * G.SCALE_X);
        gems.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.SCALE_Y * 120f));
        addChild( gems );

        CCMenu skip = CCMenu.menu(CCMenuItemImage.item("btn_skip.png", "btn_skip.png", this, "onSkip"));
        skip.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH / 2, G.SCALE_Y * 60f));
        addChild(skip);
    }

    public void onContinue(Object sender)
    {
        // With zero or fewer gems nothing is spent. The dialog is instead built inside
        // runOnUiThread, because Android dialogs must be created on the UI thread.
        if (G.g_nGems <= 0){
            CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setMessage(R.string.str_needgems);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // When showRewardedVideoAd returns false, a second dialog says no
                            // video is available. When it returns true, nothing more happens here.
                            if (!activity.showRewardedVideoAd()){
                                CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                                        dialog.setMessage(R.string.str_no_video);
                                        dialog.setPositiveButton("Yes", null);
                                        dialog.create().show();
                                    }
                                });
                            }
                        }
                    });
                    dialog.setNegativeButton("No", null);
                    dialog.create().show();
                }
            });
        }
        else{
            continueGame();
        }
    }

    /**
     * This re-checks the gem count, so a call made at 0 gems still resumes play but spends
     * nothing.
     */
    public void continueGame() {
        if (G.g_nGems > 0)
            G.g_nGems--;

        removeFromParentAndCleanup(true);
        G.g_bGameOver = false;
        G.g_bGamePaused = false;
        G.g_bGameStarted = true;

        // The hero's x is offset by the draw layer's x. If HERO_FIXED_X were 100 and the layer sat
        // at x -500, the hero would go to 600 in layer space, which is 100 on screen.
        CGPoint p = GameLayer.sharedInstance().m_drawLayer.getPosition();

        // Drop the hero from the top of the screen
        GameLayer.sharedInstance().m_hero.setPosition(CGPoint.ccp(G.HERO_FIXED_X - p.x,
                G.DEFAULT_HEIGHT));
        GameLayer.sharedInstance().m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
        Hero.m_bDied = false;
        GameLayer.sharedInstance().m_drawLayer.setPosition(CGPoint.ccp(p.x, -140f * G.SCALE_Y));
    }

    public void onSkip(Object sender)
    {
        // Children are cleared before onGameOver runs, but this layer itself stays attached to its
        // parent.
        removeAllChildren(true);
        GameLayer.sharedInstance().onGameOver();

        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showInterstitial();
            }
        });
    }

    @Override
    public void onExit() {
        removeAllChildren(true);
        super.onExit();
    }
}

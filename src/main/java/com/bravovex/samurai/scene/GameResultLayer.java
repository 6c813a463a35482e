/*
 * Builds the end-of-run screen: it records a new best distance, saves settings, and shows this
 * run's distance, the best distance, gems and coins with Home, share and Play Again buttons. Home
 * leaves at once for the main menu. Play Again clears the layer, shows a loading image and lets
 * draw() count frames before switching to a fresh game scene. Both of those handlers stop the
 * selectors scheduled on the shared GameLayer instance, which still holds the finished run's
 * distance that this screen reads.
 */
package com.bravovex.samurai.scene;

import android.app.Activity;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.bravovex.samurai.BaseActivity;
import com.bravovex.samurai.BaseLayer;
import com.bravovex.samurai.G;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

class GameResultLayer extends BaseLayer {
	/**
	 * Set by onPlayAgain and consumed once by draw(), so the scene swap happens a single time.
	 */
	private boolean again = false;
	/**
	 * Counts draw calls; onPlayAgain resets it to zero so the 60-call delay is measured from the
	 * button press.
	 */
	private long m_tick;
	private GameResultLayer(Activity activity){
		super(activity);
		initialize();
	}
	
	/**
	 * The only way to build this layer, since the constructor is private; it wraps the layer in a
	 * new scene for CCDirector.
	 */
	public static CCScene scene(BaseActivity activity) {
	  	CCScene scene = CCScene.node();
		scene.addChild(new GameResultLayer(activity));
	  	
	    return scene;
	}

	private void initialize() {
		// Runs before saveSettings so a new record is persisted and the best label below already
		// shows it; e.g. distance 812.7 over a best of 700 stores 812.
		if (GameLayer.sharedInstance().m_fDistance > G.g_nBestDistance) {
			G.g_nBestDistance = (int) GameLayer.sharedInstance().m_fDistance;
		}
		activity.saveSettings();
		CCSprite spr = CCSprite.sprite("game_result_bg.png");
		addChild (spr);
		spr.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH/2, G.DEFAULT_HEIGHT/2));
		CCLabel label = CCLabel.makeLabel(String.format("%d", (int)GameLayer.sharedInstance().m_fDistance), 
				"SanitariumBB.ttf", 20 * G.SCALE_X);
		label.setPosition(CGPoint.ccp(G.SCALE_X*130 , G.SCALE_Y*210));
		addChild (label);
		label = CCLabel.makeLabel(String.format("%d", G.g_nBestDistance), 
				"SanitariumBB.ttf", 20 * G.SCALE_X);
		label.setPosition(CGPoint.ccp(G.SCALE_X*300 , G.SCALE_Y*220));
		addChild (label);
		
		CCMenuItem itemBegin; 
		CCMenu mnuStart;
		
		// Each button gets its own CCMenu so it can be placed on its own; the string names the
		// handler method on this layer that the menu calls.
		itemBegin = CCMenuItemImage.item("btn_home.png", "btn_home.png", this, "onHome");
		mnuStart = CCMenu.menu (itemBegin);
		mnuStart.setPosition(CGPoint.ccp(G.SCALE_X*181, G.SCALE_Y*66));
		addChild (mnuStart);
		itemBegin = CCMenuItemImage.item("btn_facebook.png", "btn_facebook.png", this, "onFacebook");
		mnuStart = CCMenu.menu (itemBegin);
		
		mnuStart.setPosition(CGPoint.ccp(G.SCALE_X*126, G.SCALE_Y*66));
		
		addChild (mnuStart);
		itemBegin = CCMenuItemImage.item("btn_playagain.png", "btn_playagain.png", this, "onPlayAgain");
		mnuStart = CCMenu.menu (itemBegin);
		mnuStart.setPosition(CGPoint.ccp(G.SCALE_X*268, G.SCALE_Y*66));
		
		addChild (mnuStart);
		
		label = CCLabel.makeLabel(String.format("%d", G.g_nGems), 
				"SanitariumBB.ttf", 16 * G.SCALE_X);
		label.setPosition(CGPoint.ccp(G.SCALE_X*263 , G.SCALE_Y*187));
		label.setColor(ccColor3B.ccc3(0x83, 0x49, 0x05));
		addChild (label);
		
		label = CCLabel.makeLabel(String.format("%d", G.g_nCoins), 
				"SanitariumBB.ttf", 16 * G.SCALE_X);
        label.setPosition(CGPoint.ccp(G.SCALE_X*263 , G.SCALE_Y*136));
        label.setColor(ccColor3B.ccc3(0x83, 0x49, 0x05));
        addChild(label);
	}
	
	public void onHome(Object sender){
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		G.g_bGamePaused = false;
		removeAllChildren(true);
		// Stops the finished game's scheduled callbacks so they do not keep running once the scene
		// is replaced.
		GameLayer.sharedInstance().unscheduleAllSelectors();
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, MainViewLayer.scene(activity)));
	}
	
	public void onPlayAgain(Object sender){
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		// Resets the global flags that Hero.onTime checks before doing any work, so the next run
		// does not begin as over or paused.
		G.g_bGameStarted = false;
		G.g_bGameOver = false;
		G.g_bGamePaused = false;
		removeAllChildren(true);
		GameLayer.sharedInstance().unscheduleAllSelectors();
		
		m_tick = 0;
		
		again = true;
		// The loading image stays up until draw() reaches its 60th call after the press.
		CCSprite spr = CCSprite.sprite("loading.png");
		spr.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH/2, G.DEFAULT_HEIGHT/2));
		addChild (spr);
	}
	public void onFacebook(Object sender){
		// The SDK is initialized on each tap, before the share dialog is shown.
		FacebookSdk.sdkInitialize(activity);
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentTitle("Fury of Samurai")
	            .setRef("I was running "+GameLayer.sharedInstance().m_fDistance+"meters")
	            .setContentDescription("I had run "+GameLayer.sharedInstance().m_fDistance+" meters")
	    		.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.samuraigame"))
	    		.build();
		ShareDialog.show (activity, content);
	}
	@Override
	public void draw(GL10 gl) {
		// Counts every draw call, not only after Play Again; the swap fires only when again is
		// set.
		m_tick++;
		// With m_tick reset by onPlayAgain, this is true exactly on the 60th draw after the press.
		if (m_tick > 1 && m_tick == 60) {
			if (again) {
				again = false;
				CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, GameLayer.scene(activity)));
			}
		}
		super.draw(gl);
	}
}

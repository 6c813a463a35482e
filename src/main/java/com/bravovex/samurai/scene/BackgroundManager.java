package com.bravovex.samurai.scene;

import com.bravovex.samurai.G;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * A strip of two copies of the background image for its index, side by side, that moves left and wraps around so
 * that the screen stays covered.
 */
public class BackgroundManager extends CCNode {

	public void initWithIndex(int index) {
		for (int i=0; i<2; i++) {
			CCSprite bg = CCSprite.sprite(String.format("game_bg%d.png", index));
			bg.setAnchorPoint(CGPoint.zero());
			bg.setScaleX(G.SCALE_X);
			bg.setScaleY(G.SCALE_Y);
			bg.setPosition(CGPoint.ccp(i * bg.getContentSize().width * G.SCALE_X, 0));
			addChild(bg);
		}
	}

	public void moveBackground(float dx) {
		for (CCNode bg : getChildren()) {
			float width = bg.getContentSize().width * bg.getScaleX();
			float x = bg.getPosition().x - dx;
			if (x <= -width) x += 2 * width;
			bg.setPosition(CGPoint.ccp(x, bg.getPosition().y));
		}
	}
}

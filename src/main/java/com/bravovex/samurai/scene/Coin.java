package com.bravovex.samurai.scene;

import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * A coin, tagged 1000 so checkHeroAndCoins finds it. It runs its Money frames and goes away as an Item does.
 */
public class Coin extends Item {

	public Coin(CCSpriteFrame frame) {
		super(frame);
		for (int i=0; i<4; i++) {
			animItemFrames.add(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("Money%04d", i+1)));
		}
		initWithType(1000);
	}
}

package com.bravovex.samurai.scene;

import org.cocos2d.nodes.CCSpriteFrame;

/**
 * A coin, tagged 1000 so checkHeroAndCoins finds it. It runs its Money frames and goes away as an Item does.
 */
public class Coin extends Item {

	public Coin(CCSpriteFrame frame) {
		super(frame);
		addFrames("Money%04d", 4);
		initWithType(1000);
	}
}

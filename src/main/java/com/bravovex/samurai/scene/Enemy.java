package com.bravovex.samurai.scene;

import com.bravovex.samurai.G;

import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;

/**
 * An enemy, built from a frame or, for the bee, from an image file. It animates and goes away as an Item does.
 */
public class Enemy extends Item {

	int m_nType;

	public Enemy(CCSpriteFrame frame) {
		super(frame);
	}

	public Enemy(String imageFile) {
		super(imageFile);
	}

	/**
	 * The type is a G.ENEMY_TAG ordinal + 20. Its frames are named as the first one in createEnemyWithPos; the ninja
	 * star and the bee have a single picture.
	 */
	public void initInfo(int type) {
		m_nType = type;
		String resourceImage = null;
		if (type == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20) resourceImage = "Ninja%04d";
		else if (type == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20) resourceImage = "birdie_%04d";
		else if (type == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20) resourceImage = "Squirrel01_%04d";
		else if (type == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20) resourceImage = "Panda_%04d";
		else if (type == G.ENEMY_TAG.FIRE_TAG.ordinal()+20) resourceImage = "fire%04d";
		if (resourceImage != null) addFrames(resourceImage, 4);
		initWithType(type);
	}

	@Override
	public void onTime(float dt) {
		// Tagged deleted before it scrolled off means killed: the particle shows where it was on screen.
		if (this.getTag() == G.TAG.DELETED_TAG.ordinal()+98) {
			CGPoint offset = GameLayer.sharedInstance().m_drawLayer.getPosition();
			GameLayer.sharedInstance().enemyDieParticle(CGPoint.ccp(getPosition().x + offset.x, getPosition().y + offset.y), m_nType);
		}
		super.onTime(dt);
	}
}

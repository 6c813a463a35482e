/*
 * Animated pickup sprite: initWithType picks a frame name pattern and count from the tag, loops
 * those cached frames at 0.1 s each, and starts a 30-per-second tick that removes the item once it
 * has scrolled past the left edge of the GameLayer's draw layer.
 */
package com.bravovex.samurai.scene;

import com.bravovex.samurai.G;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class Item extends CCSprite {
	
	ArrayList<CCSpriteFrame> animItemFrames = new ArrayList<CCSpriteFrame>();
	
	public Item(CCSpriteFrame frame) {
		super(frame);
	}

	public Item(String imageFile) {
		super(imageFile);
	}
	
	public void initWithType(int tag) {
		this.setTag(tag);
		int nFrame = 0;
		String resourceImage = "";
		// Tags are item ordinals offset by 50; an unknown tag leaves zero frames and an empty
		// animation.
		if (this.getTag() == G.ITEM_TAG.GEM_TAG.ordinal()+50) {
			resourceImage = "bijou%04d";
			nFrame = 4;
		}else if (this.getTag() == G.ITEM_TAG.MAGNET_TAG.ordinal()+50) {
			resourceImage = "Magnet%04d";
			nFrame = 5;
		}else if (this.getTag() == G.ITEM_TAG.SUSHI_TAG.ordinal()+50){
			resourceImage = "Sushi%04d";
			nFrame = 6;
		}
		addFrames(resourceImage, nFrame);
		
		CCAnimation anim = CCAnimation.animation("itemAnimate", 0.1f, animItemFrames);
		CCAnimate anim_action = CCAnimate.action(anim);
		this.runAction(CCRepeatForever.action(anim_action));
		
		this.schedule("onTime", 1.0f/30.0f);
	}

	/**
	 * Adds nFrame frames named by the pattern, numbered from 1, to the animation.
	 */
	void addFrames(String resourceImage, int nFrame) {
		CCSpriteFrame frame = null;
		for (int i=0; i<nFrame; i++) {
			// Frames come from the shared sprite frame cache, so their sheet must already be
			// loaded; e.g. bijou%04d with i=0 gives bijou0001.
			frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format(resourceImage, i+1));
			animItemFrames.add(frame);
		}
	}

	public void onTime(float dt) {
		// Screen x is the item's x plus the draw layer's offset; below -50*SCALE_Y the item is
		// marked deleted with the DELETED_TAG ordinal plus 98.
		if (this.getPosition().x + GameLayer.sharedInstance().m_drawLayer.getPosition().x< -50*G.SCALE_Y) {
			this.setTag(G.TAG.DELETED_TAG.ordinal() + 98);
		}
		
		// Any item carrying the deleted tag, whoever set it, is removed from its parent with
		// cleanup.
		if (this.getTag() == G.TAG.DELETED_TAG.ordinal()+98) {
			this.unschedule("itemAnimate");
			this.removeFromParentAndCleanup(true);
		}
	}
	
	@Override
	public void onExit(){
		this.stopAllActions();
		super.onExit();
	}
	
}

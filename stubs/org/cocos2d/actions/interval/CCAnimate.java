// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCAction {
    private final CCAnimation animation;

    private CCAnimate(float duration, CCAnimation animation) {
        this.duration = duration;
        this.animation = animation;
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation.getFrames().size() * animation.getDelay(), animation);
    }

    /**
     * restoreOriginalFrame is ignored, so the last frame stays; the engine puts the sprite's
     * earlier frame back on stop.
     */
    public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(duration, animation);
    }

    @Override
    public void update(float t) {
        ArrayList<CCSpriteFrame> frames = animation.getFrames();
        if (!frames.isEmpty()) {
            ((CCSprite) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (frames.size() * t))));
        }
    }
}

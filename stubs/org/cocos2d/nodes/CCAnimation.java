// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCAnimation {
    private final float delay;
    private final ArrayList<CCSpriteFrame> frames;

    private CCAnimation(float delay, ArrayList<CCSpriteFrame> frames) {
        this.delay = delay;
        this.frames = new ArrayList<>(frames);
    }

    /**
     * Both factories drop the name, unlike cocos2d, which keeps it on the animation.
     */
    public static CCAnimation animation(String name) {
        return new CCAnimation(0, new ArrayList<>());
    }

    public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        return new CCAnimation(delay, frames);
    }

    public void addFrame(String imageFile) {
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(imageFile);
        frames.add(new CCSpriteFrame(texture, CGRect.make(0, 0, texture.getContentSize().width, texture.getContentSize().height)));
    }

    public float getDelay() {
        return delay;
    }

    public ArrayList<CCSpriteFrame> getFrames() {
        return frames;
    }
}

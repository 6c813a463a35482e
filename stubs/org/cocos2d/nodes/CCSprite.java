// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
    private CCTexture2D texture_;

    public CCSprite() {
        setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        setDisplayFrame(frame);
    }

    public CCSprite(String imageFile) {
        this();
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(imageFile);
        setTexture(texture);
        setTextureRect(CGRect.make(0, 0, texture.getContentSize().width, texture.getContentSize().height));
    }

    public static CCSprite sprite(String imageFile) {
        return new CCSprite(imageFile);
    }

    public static CCSprite sprite(String frameName, boolean isFrameName) {
        return new CCSprite(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName));
    }

    public void setTexture(CCTexture2D texture) {
        texture_ = texture;
    }

    /**
     * Only the content size is taken from the rect here. The engine's sprite also sets its texture
     * coordinates and quad from it.
     */
    public void setTextureRect(CGRect rect) {
        setContentSize(rect.size.width, rect.size.height);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        setTexture(frame.texture);
        setTextureRect(frame.rect);
    }
}

// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
    final CCTexture2D texture;
    final CGRect rect;

    CCSpriteFrame(CCTexture2D texture, CGRect rect) {
        this.texture = texture;
        this.rect = rect;
    }
}

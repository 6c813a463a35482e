// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    protected boolean isTouchEnabled_;

    public static CCLayer node() {
        return new CCLayer();
    }

    public boolean isTouchEnabled() {
        return isTouchEnabled_;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}

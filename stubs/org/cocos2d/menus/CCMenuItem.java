// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
    protected Object target;
    protected String selector;

    protected CCMenuItem() {
        setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
    }

    public void activate() {
        CCDirector.invoke(target, selector, Object.class, this);
    }
}

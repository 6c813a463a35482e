// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCDirector;

public class CCCallFuncN extends CCAction {
    private final Object callTarget;
    private final String selector;

    private CCCallFuncN(Object callTarget, String selector) {
        this.callTarget = callTarget;
        this.selector = selector;
    }

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    @Override
    public void update(float t) {
        CCDirector.invoke(callTarget, selector, Object.class, target);
    }
}

// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCAction inner;

    private CCRepeatForever(CCAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever action(CCAction inner) {
        return new CCRepeatForever(inner);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        inner.startWithTarget(node);
    }

    @Override
    public void step(float dt) {
        inner.step(dt);
        if (inner.isDone()) {
            // Restarts from zero and drops this step's overshoot, which the engine would carry
            // into the restarted action.
            inner.startWithTarget(target);
        }
    }
}

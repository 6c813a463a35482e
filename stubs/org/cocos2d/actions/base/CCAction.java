// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;
    protected float duration, elapsed;
    protected boolean done;

    public void startWithTarget(CCNode node) {
        target = node;
        elapsed = 0;
        done = false;
    }

    /**
     * Counts the first dt, unlike cocos2d, whose interval actions skip it.
     */
    public void step(float dt) {
        elapsed += dt;
        if (elapsed >= duration - 1e-4f) {
            elapsed = duration;
            done = true;
        }
        update(duration > 0 ? elapsed / duration : 1);
    }

    public void update(float t) {
    }

    public boolean isDone() {
        return done;
    }

    public void stop() {
        done = true;
    }

    public CCNode getTarget() {
        return target;
    }
}

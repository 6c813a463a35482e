// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int index;

    private CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        index = 0;
        actions[0].startWithTarget(node);
    }

    @Override
    public void step(float dt) {
        while (!done) {
            actions[index].step(dt);
            if (!actions[index].isDone()) {
                return;
            }
            // Leftover time is dropped and the next action starts with none, where the engine
            // carries the overshoot over.
            dt = 0;
            if (++index == actions.length) {
                done = true;
            } else {
                actions[index].startWithTarget(target);
            }
        }
    }
}

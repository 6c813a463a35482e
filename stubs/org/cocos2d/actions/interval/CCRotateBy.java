// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCAction {
    private final float angle;
    private float from;

    private CCRotateBy(float duration, float angle) {
        this.duration = duration;
        this.angle = angle;
    }

    public static CCRotateBy action(float duration, float angle) {
        return new CCRotateBy(duration, angle);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        from = node.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(from + angle * t);
    }
}

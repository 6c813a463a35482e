// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
    private final CGPoint to;
    private CGPoint from;

    private CCMoveTo(float duration, CGPoint to) {
        this.duration = duration;
        this.to = to;
    }

    public static CCMoveTo action(float duration, CGPoint to) {
        return new CCMoveTo(duration, to);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        from = node.getPosition();
    }

    @Override
    public void update(float t) {
        target.setPosition(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
    }
}

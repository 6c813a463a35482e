// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene extends CCScene {
    public final float duration;
    public final CCScene inScene;

    protected CCTransitionScene(float duration, CCScene scene) {
        this.duration = duration;
        inScene = scene;
    }

    public static CCTransitionScene transition(float t, CCScene s) {
        return new CCTransitionScene(t, s);
    }
}

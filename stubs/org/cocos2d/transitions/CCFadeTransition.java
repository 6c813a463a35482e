// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {

    public CCFadeTransition(float t, CCScene s) {
        super(t, s);
    }

    public static CCFadeTransition transition(float t, CCScene s) {
        return new CCFadeTransition(t, s);
    }
}

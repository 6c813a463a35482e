// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {

    private CCMenu() {
    }

    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) {
            menu.addChild(item);
        }
        return menu;
    }
}

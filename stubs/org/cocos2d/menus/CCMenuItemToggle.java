// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.menus;

import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
    private CCMenuItem[] items;
    private int selectedIndex;

    private CCMenuItemToggle() {
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        CCMenuItemToggle toggle = new CCMenuItemToggle();
        toggle.target = target;
        toggle.selector = selector;
        toggle.items = items;
        toggle.setSelectedIndex(0);
        return toggle;
    }

    /**
     * Sets only the index and size; cocos2d also swaps in the selected item as the shown child.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        CGSize size = items[index].getContentSizeRef();
        setContentSize(size.width, size.height);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % items.length);
        super.activate();
    }
}

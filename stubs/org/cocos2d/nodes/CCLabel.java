// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
    private String string_;
    private ccColor3B color_;

    private CCLabel() {
    }

    public static CCLabel makeLabel(String text, String fontName, float size) {
        CCLabel label = new CCLabel();
        label.setString(text);
        return label;
    }

    public void setString(CharSequence text) {
        string_ = text.toString();
    }

    public String getString() {
        return string_;
    }

    public void setColor(ccColor3B color) {
        color_ = color;
    }
}

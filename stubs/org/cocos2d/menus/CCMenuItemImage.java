// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {

    private CCMenuItemImage() {
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage) {
        return item(normalImage, selectedImage, null, null);
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        CCMenuItemImage item = new CCMenuItemImage();
        item.target = target;
        item.selector = selector;
        CGSize size = CCTextureCache.sharedTextureCache().addImage(normalImage).getContentSize();
        // Cached only: nothing shows this image when the item is pressed, unlike the engine.
        CCTextureCache.sharedTextureCache().addImage(selectedImage);
        item.setContentSize(size.width, size.height);
        return item;
    }
}

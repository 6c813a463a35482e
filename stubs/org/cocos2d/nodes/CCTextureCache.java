// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();

    private final HashMap<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    public CCTexture2D addImage(String file) {
        return textures.computeIfAbsent(file, f -> {
            ByteBuffer png = ByteBuffer.wrap(CCDirector.readAsset(f));
            // Only the PNG header's width and height are read here. No pixels are decoded.
            return new CCTexture2D(png.getInt(16), png.getInt(20));
        });
    }

    public void removeUnusedTextures() {
        textures.clear();
    }
}

// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();
    private static final Pattern FRAME = Pattern.compile(
            "<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{([^,]+),([^}]+)\\},\\s*\\{([^,]+),([^}]+)\\}\\}</string>");
    private static final Pattern TEXTURE = Pattern.compile("<key>textureFileName</key>\\s*<string>([^<]+)</string>");

    private final HashMap<String, CCSpriteFrame> frames = new HashMap<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return shared;
    }

    public void addSpriteFrames(String plist) {
        String text = new String(CCDirector.readAsset(plist), StandardCharsets.UTF_8);
        Matcher t = TEXTURE.matcher(text);
        t.find();
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(t.group(1).trim());
        Matcher m = FRAME.matcher(text);
        // Only each frame's rectangle is read here. The offset, rotation and source size that the
        // engine's cache also applies from the plist are ignored.
        while (m.find()) {
            CGRect rect = CGRect.make(number(m, 2), number(m, 3), number(m, 4), number(m, 5));
            frames.put(m.group(1), new CCSpriteFrame(texture, rect));
        }
    }

    public CCSpriteFrame spriteFrameByName(String name) {
        return frames.get(name);
    }

    private static float number(Matcher m, int group) {
        return Float.parseFloat(m.group(group).trim());
    }
}

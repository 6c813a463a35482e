// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.particlesystem;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class CCParticleSystem extends CCNode {
    private final int totalParticles;
    private float duration, angle, angleVar, speed, speedVar, tangentialAccel, tangentialAccelVar;
    private float radialAccel, radialAccelVar, startSize, startSizeVar, endSize, endSizeVar, life, lifeVar;
    private float emissionRate, elapsed;
    private int emitterMode;
    private boolean autoRemoveOnFinish, blendAdditive;
    private CGPoint gravity;
    private ccColor4F startColor, startColorVar, endColor, endColorVar;
    private CCTexture2D texture;

    public CCParticleSystem(int totalParticles) {
        this.totalParticles = totalParticles;
    }

    public static CCParticleSystem particleWithFile(String plist) {
        String text = new String(CCDirector.readAsset(plist), StandardCharsets.UTF_8);
        // Only maxParticles and duration are read from the file here. The engine also loads the
        // emitter, colour and texture settings.
        CCParticleSystem system = new CCQuadParticleSystem((int) value(text, "maxParticles"));
        system.setDuration(value(text, "duration"));
        return system;
    }

    private static float value(String text, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<\\w+>([^<]*)<").matcher(text);
        m.find();
        return Float.parseFloat(m.group(1).trim());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        schedule("update", 0);
    }

    public void update(float dt) {
        elapsed += dt;
        // The engine treats a duration of -1 as endless. It removes the system only after emission
        // stops and its last particles die. This stub removes the system once elapsed reaches
        // duration, so with -1 it goes on the first update.
        if (autoRemoveOnFinish && elapsed >= duration) {
            removeFromParentAndCleanup(true);
        }
    }

    public int getTotalParticles() {
        return totalParticles;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float v) {
        duration = v;
    }

    public void setAngle(float v) {
        angle = v;
    }

    public void setAngleVar(float v) {
        angleVar = v;
    }

    public void setEmitterMode(int v) {
        emitterMode = v;
    }

    public void setAutoRemoveOnFinish(boolean v) {
        autoRemoveOnFinish = v;
    }

    public void setGravity(CGPoint v) {
        gravity = v;
    }

    public void setSpeed(float v) {
        speed = v;
    }

    public void setSpeedVar(float v) {
        speedVar = v;
    }

    public void setTangentialAccel(float v) {
        tangentialAccel = v;
    }

    public void setTangentialAccelVar(float v) {
        tangentialAccelVar = v;
    }

    public void setRadialAccel(float v) {
        radialAccel = v;
    }

    public void setRadialAccelVar(float v) {
        radialAccelVar = v;
    }

    public void setStartSize(float v) {
        startSize = v;
    }

    public void setStartSizeVar(float v) {
        startSizeVar = v;
    }

    public void setEndSize(float v) {
        endSize = v;
    }

    public void setEndSizeVar(float v) {
        endSizeVar = v;
    }

    public void setLife(float v) {
        life = v;
    }

    public void setLifeVar(float v) {
        lifeVar = v;
    }

    public void setStartColor(ccColor4F v) {
        startColor = v;
    }

    public void setStartColorVar(ccColor4F v) {
        startColorVar = v;
    }

    public void setEndColor(ccColor4F v) {
        endColor = v;
    }

    public void setEndColorVar(ccColor4F v) {
        endColorVar = v;
    }

    public void setTexture(CCTexture2D v) {
        texture = v;
    }

    public void setEmissionRate(float v) {
        emissionRate = v;
    }

    public void setBlendAdditive(boolean v) {
        blendAdditive = v;
    }
}

// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.particlesystem;

public class CCQuadParticleSystem extends CCParticleSystem {

    public CCQuadParticleSystem(int totalParticles) {
        super(totalParticles);
    }
}

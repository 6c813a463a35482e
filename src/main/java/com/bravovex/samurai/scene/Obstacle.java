/*
 * A sprite built from an obstacle frame, scaled 1.8 times on both axes and tagged as an obstacle.
 * It is marked as not the lowest building until that flag is changed.
 */
package com.bravovex.samurai.scene;

import com.bravovex.samurai.G;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class Obstacle extends CCSprite {

    public boolean m_bLowestBuilding;
    public Obstacle(CCSpriteFrame frame)
    {
        super(frame);
        initObstacle();
    }

    public void initObstacle()
    {
        setScaleX(1.8f);
        setScaleY(1.8f);
        m_bLowestBuilding = false;
        setTag(G.TAG.OBSTACLE_TAG.ordinal());
    }
}

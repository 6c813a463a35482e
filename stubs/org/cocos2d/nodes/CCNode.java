// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    protected CGPoint position_ = CGPoint.zero();
    protected CGSize contentSize_ = CGSize.make(0, 0);
    protected float scaleX_ = 1, scaleY_ = 1;
    private CGPoint anchorPoint_ = CGPoint.zero();
    private float rotation_;
    private boolean visible_ = true;
    private boolean running_;
    private int tag_ = -1;
    private Object userData_;
    private CCNode parent_;
    int zOrder_;
    private final ArrayList<CCNode> children_ = new ArrayList<>();

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children_.size() && children_.get(i).zOrder_ <= z) {
            i++;
        }
        child.zOrder_ = z;
        child.parent_ = this;
        children_.add(i, child);
        if (running_) {
            child.onEnter();
            child.onEnterTransitionDidFinish();
        }
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children_.remove(child)) {
            return;
        }
        if (child.running_) {
            child.onExit();
        }
        if (cleanup) {
            child.cleanup();
        }
        child.parent_ = null;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<>(children_)) {
            removeChild(child, cleanup);
        }
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent_ != null) {
            parent_.removeChild(this, cleanup);
        }
    }

    /** The live list, as the engine gives it. */
    public ArrayList<CCNode> getChildren() {
        return children_;
    }

    public CCNode getParent() {
        return parent_;
    }

    public void setTag(int tag) {
        tag_ = tag;
    }

    public int getTag() {
        return tag_;
    }

    public void setPosition(CGPoint p) {
        position_ = CGPoint.ccp(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position_ = CGPoint.ccp(x, y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position_.x, position_.y);
    }

    public void setAnchorPoint(CGPoint p) {
        anchorPoint_ = CGPoint.ccp(p.x, p.y);
    }

    public CGPoint getAnchorPoint() {
        return CGPoint.ccp(anchorPoint_.x, anchorPoint_.y);
    }

    public void setScaleX(float s) {
        scaleX_ = s;
    }

    public void setScaleY(float s) {
        scaleY_ = s;
    }

    public float getScaleX() {
        return scaleX_;
    }

    public float getScaleY() {
        return scaleY_;
    }

    public void setRotation(float r) {
        rotation_ = r;
    }

    public float getRotation() {
        return rotation_;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize_.width, contentSize_.height);
    }

    public CGSize getContentSizeRef() {
        return contentSize_;
    }

    public void setContentSize(float w, float h) {
        contentSize_.width = w;
        contentSize_.height = h;
    }

    public void setVisible(boolean v) {
        visible_ = v;
    }

    public boolean getVisible() {
        return visible_;
    }

    public void setUserData(Object data) {
        userData_ = data;
    }

    public Object getUserData() {
        return userData_;
    }

    public void schedule(String selector, float interval) {
        ArrayList<CCDirector.Timer> timers = CCDirector.sharedDirector().timers;
        for (CCDirector.Timer t : timers) {
            if (t.node == this && t.selector.equals(selector)) {
                t.interval = interval;
                return;
            }
        }
        timers.add(new CCDirector.Timer(this, selector, interval));
    }

    public void unschedule(String selector) {
        CCDirector.sharedDirector().timers.removeIf(t -> t.node == this && t.selector.equals(selector));
    }

    public void unscheduleAllSelectors() {
        CCDirector.sharedDirector().timers.removeIf(t -> t.node == this);
    }

    public void runAction(CCAction action) {
        action.startWithTarget(this);
        CCDirector.sharedDirector().actions.add(action);
    }

    public void stopAllActions() {
        ArrayList<CCAction> actions = CCDirector.sharedDirector().actions;
        for (CCAction a : actions) {
            if (a.getTarget() == this) {
                a.stop();
            }
        }
        actions.removeIf(a -> a.getTarget() == this);
    }

    public void onEnter() {
        running_ = true;
        for (CCNode child : new ArrayList<>(children_)) {
            child.onEnter();
        }
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode child : new ArrayList<>(children_)) {
            child.onEnterTransitionDidFinish();
        }
    }

    public void onExit() {
        running_ = false;
        for (CCNode child : new ArrayList<>(children_)) {
            child.onExit();
        }
    }

    public void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode child : new ArrayList<>(children_)) {
            child.cleanup();
        }
    }

    public void draw(GL10 gl) {
    }

    /**
     * Unlike the engine's visit, no model-view transform is pushed or applied around the children
     * and draw.
     */
    public void visit(GL10 gl) {
        if (!visible_) {
            return;
        }
        ArrayList<CCNode> list = new ArrayList<>(children_);
        int i = 0;
        for (; i < list.size() && list.get(i).zOrder_ < 0; i++) {
            list.get(i).visit(gl);
        }
        draw(gl);
        for (; i < list.size(); i++) {
            list.get(i).visit(gl);
        }
    }

    public boolean isRunning() {
        return running_;
    }

    /**
     * The engine maps the point through the full node-to-world transform, which includes rotation.
     * This loop uses only position, scale, anchor point and content size, so rotated nodes or
     * parents give a different result here.
     */
    public CGPoint convertToWorldSpace(float x, float y) {
        for (CCNode n = this; n != null; n = n.parent_) {
            x = n.position_.x + n.scaleX_ * (x - n.anchorPoint_.x * n.contentSize_.width);
            y = n.position_.y + n.scaleY_ * (y - n.anchorPoint_.y * n.contentSize_.height);
        }
        return CGPoint.ccp(x, y);
    }
}

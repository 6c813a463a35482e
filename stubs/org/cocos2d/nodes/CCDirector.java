// Stand-in for the cocos2d-android engine: keeps the state the game reads, draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final CCDirector shared = new CCDirector();

    final ArrayList<Timer> timers = new ArrayList<>();
    final ArrayList<CCAction> actions = new ArrayList<>();
    private final Runnable frame = this::frame;
    private Handler handler;
    private Activity activity;
    private CGSize winSize;
    private double interval = 1 / 60.0;
    private CCScene runningScene, nextScene;
    private CCMenuItem touchedItem;

    static class Timer {
        final CCNode node;
        final String selector;
        float interval, elapsed;

        Timer(CCNode node, String selector, float interval) {
            this.node = node;
            this.selector = selector;
            this.interval = interval;
        }
    }

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
        // Frames run on the main thread through this Handler, while the engine renders on its own
        // GL thread, so scheduled selectors and actions here run alongside Android UI code.
        handler = new Handler(Looper.getMainLooper());
        activity = (Activity) view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
        runningScene = null;
        nextScene = null;
        touchedItem = null;
        timers.clear();
        actions.clear();
    }

    public Activity getActivity() {
        return activity;
    }

    public CGSize winSize() {
        return winSize;
    }

    public void setAnimationInterval(double seconds) {
        interval = seconds;
    }

    public void runWithScene(CCScene scene) {
        enter(scene);
        resume();
    }

    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        handler.removeCallbacks(frame);
    }

    public void resume() {
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, Math.round(interval * 1000));
    }

    private void enter(CCScene scene) {
        if (scene instanceof CCTransitionScene) {
            // A transition scene is unwrapped and its incoming scene is shown at once, so no
            // transition plays, unlike the engine.
            scene = ((CCTransitionScene) scene).inScene;
        }
        runningScene = scene;
        scene.onEnter();
        scene.onEnterTransitionDidFinish();
    }

    private void frame() {
        // Each frame moves timers and actions on by the fixed interval, not by the measured time
        // as the engine does, so a late frame slows the game instead of catching up.
        handler.postDelayed(frame, Math.round(interval * 1000));
        float dt = (float) interval;
        if (nextScene != null) {
            CCScene scene = nextScene;
            nextScene = null;
            if (runningScene != null) {
                runningScene.onExit();
                runningScene.cleanup();
            }
            enter(scene);
        }
        for (Timer t : new ArrayList<>(timers)) {
            if (!timers.contains(t) || !t.node.isRunning()) {
                continue;
            }
            t.elapsed += dt;
            if (t.elapsed >= t.interval - 1e-4f) {
                float elapsed = t.elapsed;
                t.elapsed = 0;
                invoke(t.node, t.selector, float.class, elapsed);
            }
        }
        for (CCAction a : new ArrayList<>(actions)) {
            if (!a.isDone() && a.getTarget().isRunning()) {
                a.step(dt);
            }
            if (a.isDone()) {
                actions.remove(a);
            }
        }
        if (runningScene != null) {
            runningScene.visit(null);
        }
    }

    public void dispatch(MotionEvent event) {
        if (runningScene == null) {
            return;
        }
        CGPoint p = CGPoint.ccp(event.getX(), winSize.height - event.getY());
        ArrayList<CCMenu> menus = new ArrayList<>();
        ArrayList<CCLayer> layers = new ArrayList<>();
        collect(runningScene, true, menus, layers);
        // Only down and up are handled here; moves and cancels reach no layer or menu, where the
        // engine passes them on as well.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedItem = null;
            for (int i = menus.size() - 1; i >= 0 && touchedItem == null; i--) {
                touchedItem = itemAt(menus.get(i), p);
            }
            if (touchedItem == null) {
                for (CCLayer layer : layers) {
                    layer.ccTouchesBegan(event);
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (touchedItem != null) {
                CCMenuItem item = touchedItem;
                touchedItem = null;
                if (holds(item, p)) {
                    item.activate();
                }
            } else {
                for (CCLayer layer : layers) {
                    layer.ccTouchesEnded(event);
                }
            }
        }
    }

    private static void collect(CCNode node, boolean visible, ArrayList<CCMenu> menus, ArrayList<CCLayer> layers) {
        visible = visible && node.getVisible();
        ArrayList<CCNode> children = node.getChildren();
        int i = 0;
        for (; i < children.size() && children.get(i).zOrder_ < 0; i++) {
            collect(children.get(i), visible, menus, layers);
        }
        if (visible && node instanceof CCMenu) {
            menus.add((CCMenu) node);
        }
        if (node instanceof CCLayer && node.isRunning() && ((CCLayer) node).isTouchEnabled()) {
            layers.add((CCLayer) node);
        }
        for (; i < children.size(); i++) {
            collect(children.get(i), visible, menus, layers);
        }
    }

    private static CCMenuItem itemAt(CCMenu menu, CGPoint p) {
        ArrayList<CCNode> children = menu.getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            CCNode n = children.get(i);
            if (n instanceof CCMenuItem && n.getVisible() && holds(n, p)) {
                return (CCMenuItem) n;
            }
        }
        return null;
    }

    private static boolean holds(CCNode item, CGPoint p) {
        CCNode parent = item.getParent();
        if (parent == null) {
            return false;
        }
        float w = item.contentSize_.width * item.scaleX_ / 2;
        float h = item.contentSize_.height * item.scaleY_ / 2;
        CGPoint a = parent.convertToWorldSpace(item.position_.x - w, item.position_.y - h);
        CGPoint b = parent.convertToWorldSpace(item.position_.x + w, item.position_.y + h);
        return CGRect.containsPoint(CGRect.make(a.x, a.y, b.x - a.x, b.y - a.y), p);
    }

    // Calls target.selector(arg) by reflection; the game's own exceptions pass through unchanged.
    public static void invoke(Object target, String selector, Class<?> type, Object arg) {
        try {
            Method m = target.getClass().getMethod(selector, type);
            m.setAccessible(true);
            m.invoke(target, arg);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] readAsset(String name) {
        try (InputStream in = shared.activity.getAssets().open(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("cannot read asset " + name, e);
        }
    }
}

/*
 * Holds a singleton registry of three debug tool tips, with a parallel array of enabled flags and
 * a map of last dragged positions keyed by view class. ToolTipSelectorFragment flips the flags
 * through setToolTipActive. createToolTips then applies them to an activity: it attaches the view
 * of each enabled tip to the nearest FrameLayout above the content view and detaches the view of
 * each disabled tip. ToolTipView is the shared draggable overlay base. It inflates a layout,
 * records each drag in the position map, restores that position on layout and on resume, and hears
 * lifecycle events from its context.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import java.util.HashMap;

public class ToolTipManager {

    /**
     * The index order here must match toolTipsEnabled and the labels in getToolTips; index 1 is
     * the locale tip in all three.
     */
    private ToolTip[] toolTips = {
            new WebSessionManagerToolTip(),
            new LocaleToolTip(),
            new KeypairToolTip()
    };

    private boolean[] toolTipsEnabled = {
            false,
            false,
            false
    };

    private static ToolTipManager _instance = new ToolTipManager();

    private ToolTipManager() {

    }

    /**
     * Keyed by view class, so a new view of the same class takes the position where an earlier one
     * was last dragged.
     */
    private HashMap<Class<? extends ToolTipView>, Point> toolPoint = new HashMap<>();

    static public HashMap getToolPoint(ToolTipManager toolTipManager) {
        return toolTipManager.toolPoint;
    }

    static private void addToolView(Activity activity, ToolTipView toolTipView) {

        // The search starts above the content view itself, so the frame used is one of its
        // ancestors.
        FrameLayout frame = getParentFramelayout(activity.findViewById(android.R.id.content));

        // Does nothing if no frame is found or the view is already in this frame, so repeated
        // calls for one activity do not re-add it.
        if (frame != null && frame != toolTipView.getParent()) {

            // A View can have only one parent, so it is first detached from the frame of a
            // previous activity.
            if (toolTipView.getParent() != null) {
                ((ViewGroup) toolTipView.getParent()).removeView(toolTipView);
            }

            frame.addView(toolTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Elevation together with bringToFront draws the panel above the page content.
            toolTipView.setElevation(24);
            toolTipView.bringToFront();
            // Runs on every attach to a new frame, so subclasses must handle being set up more
            // than once.
            toolTipView.onSetUpLayout();
        }
    }

    static public ToolTipManager getInstance() {
        return _instance;
    }

    static public void createToolTips(Activity activity) {

        IApplicationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Returns early only for a present, non-internal component API; if the API is missing, the
        // tips are still processed.
        if (componentAPI != null && !componentAPI.isInternalBuild()) {
            return;
        }

        for (int index = 0; index < _instance.toolTips.length; index++) {

            if (_instance.toolTipsEnabled[index]) {
                ToolTipView toolTipView = _instance.toolTips[index].getToolView(activity);
                if (toolTipView != null) {
                    addToolView(activity, toolTipView);
                }
            } else if (_instance.toolTips[index].getToolView(activity).getParent() != null) {
                // getToolView may build a fresh view just for this check; such a view has no
                // parent and is left alone.
                View toolTipView = _instance.toolTips[index].getToolView(activity);
                ((ViewGroup) toolTipView.getParent()).removeView(toolTipView);
            }
        }
    }

    /**
     * Hands out the live array, so the selector dialog reads the same flags that setToolTipActive
     * writes.
     */
    static public boolean[] getActiveToolTips() {
        return _instance.toolTipsEnabled;
    }

    static private FrameLayout getParentFramelayout(View parent) {
        while (true) {
            // Stops at the first parent that is not a View, such as the window root, and returns
            // null.
            if (parent == null || parent.getParent() == null || !(parent.getParent() instanceof View)) {
                return null;
            }
            parent = (View) parent.getParent();
            if (parent instanceof FrameLayout) {
                return (FrameLayout) parent;
            }
        }
    }

    static public CharSequence[] getToolTips() {
        return new CharSequence[]{
                "Web Session Manager",
                "Locales",
                "Keypair"
        };
    }

    /**
     * The index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException. A change
     * takes effect only on the next createToolTips call.
     */
    static public void setToolTipActive(int index, boolean isSelected) {
        _instance.toolTipsEnabled[index] = isSelected;
    }

    /**
     * Class for targeting Tool Tips
     */

    public interface ToolTip {

        ToolTipView getToolView(Context context);
    }

    /**
     * Base Tool Tip View for Interacting with open page
     */

    public static abstract class ToolTipView extends FrameLayout implements LifecycleObserver {

        float dX;
        float dY;

        public ToolTipView(Context context) {
            super(context);

            // Registering here lets the annotated resume and destroy methods run for an activity
            // context.
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }

        }

        private void setPoint(float x, float y) {
            // A zero-duration animation applies the new x and y at once.
            this.animate().x(x).y(y).setDuration(0).start();
        }

        private void setToLastPoint() {

            Point point = (Point) getToolPoint(getInstance()).get(getClass());
            if (point != null) {
                setPoint(point.x, point.y);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            //catch event for movement
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the offset between the view and the finger: with the view at x 100
                    // and the finger at raw x 150, dX is -50.
                    dX = this.getX() - event.getRawX();
                    dY = this.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Continuing the example, a finger at raw x 200 puts the view at x 150, so it
                    // keeps the same grip point.
                    float x = event.getRawX() + dX;
                    float y = event.getRawY() + dY;
                    setPoint(x, y);
                    getToolPoint(getInstance()).remove(getClass());
                    // The int cast truncates, so 150.7 is stored as 150.
                    getToolPoint(getInstance()).put(getClass(), new Point((int) x, (int) y));
                    break;
                default:
                    // Returning true for down and move keeps the view receiving the rest of the
                    // gesture; every other action, such as up, is not consumed.
                    return false;
            }
            return true;
        }

        public void setLayout(int resource) {

            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating with no root ignores the layout's own root params; WRAP_CONTENT is applied
            // when it is added below.
            View layout = inflater.inflate(resource, null, false);
            this.addView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            setToLastPoint();
        }

        /**
         * Called once the view has been added to the activity's layout.
         */

        public abstract void onSetUpLayout();

        /**
         * Restores the last dragged position when the owner resumes.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void startCamera() {
            // Reads the class-keyed map, so it also picks up drags made on another view of the
            // same class.
            setToLastPoint();
        }

        /**
         * Called when the owning lifecycle is destroyed.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {

        }
    }
}

/*
 * Lets TabActivity-based screens run under Robolectric. Four method-less shadows take the place of
 * the ones Robolectric would apply. The LocalActivityManager shadow keeps the tab activities in a
 * map keyed by tab id, creates each on its first start, and passes the parent's resume, pause,
 * stop and destroy on to every child. AppHost names these shadows in its Config, so each test
 * class extending it runs with them.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the tabs: Robolectric's own shadows of TabActivity, TabHost, TabSpec and
 * ActivityGroup are fakes, and the real LocalActivityManager cannot launch children in its
 * sandbox. The first four let the real code run; the last starts each tab's activity as a child
 * of the TabActivity, as the platform does.
 */
public class HostShadows {

    /**
     * Declares no methods of its own and extends ShadowActivity, so activity shadow features such
     * as started-intent tracking stay available on the TabActivity.
     */
    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    /**
     * TabSpec is neither an Activity nor a View, so its shadow extends nothing.
     */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    @Implements(LocalActivityManager.class)
    public static class LocalActivityManagerShadow {
        /**
         * The TabActivity that owns the children; each child is given it as its parent.
         */
        private Activity parent;
        /**
         * Insertion-ordered, so the dispatch methods reach the children in the order their tabs
         * were first started.
         */
        private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
        /**
         * The id last passed to startActivity; null until the first start.
         */
        private String currentId;
        /**
         * True between dispatchResume and dispatchPause, so a child started in that span is
         * resumed at once.
         */
        private boolean resumed;

        @Implementation
        protected void __constructor__(Activity parent, boolean singleMode) {
            // singleMode is ignored, and every started child stays in the map.
            this.parent = parent;
        }

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // A known id reuses its child; the intent is read only on the first start, so a later
            // intent for the same id is not applied.
            ActivityController<? extends Activity> child = children.get(id);
            if (child == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                child = Robolectric.buildActivity(type, intent);
                // Both the real mParent field and the shadow's parent are set, so the child's
                // getParent and its shadow both report the TabActivity.
                ReflectionHelpers.setField(child.get(), "mParent", parent);
                shadowOf(child.get()).setParent(parent);
                // Only create, start and postCreate run here; resuming is left to the check below,
                // which follows the parent's state.
                child.create().start().postCreate(null);
                // The child's window is given the parent's window as its container.
                child.get().getWindow().setContainer(parent.getWindow());
                children.put(id, child);
            }
            currentId = id;
            if (resumed) {
                child.resume();
            }
            return child.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // Null before any tab has been started.
            return currentId == null ? null : children.get(currentId).get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            // An unknown id gives null rather than throwing.
            return children.containsKey(id) ? children.get(id).get() : null;
        }

        /**
         * Does nothing, because children are created in startActivity and not from saved state.
         */
        @Implementation
        protected void dispatchCreate(Bundle state) {
        }

        @Implementation
        protected Bundle saveInstanceState() {
            // No state is saved, so nothing about the tabs is restored.
            return null;
        }

        @Implementation
        protected void dispatchResume() {
            // Set before the existing children resume, so a child started later is resumed as
            // well.
            resumed = true;
            for (ActivityController<? extends Activity> child : children.values()) {
                child.resume();
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            // Cleared first, so a child started while the parent is paused stays unresumed until
            // the next dispatchResume.
            resumed = false;
            for (ActivityController<? extends Activity> child : children.values()) {
                child.pause();
            }
        }

        @Implementation
        protected void dispatchStop() {
            // Stops each child but leaves resumed unchanged; the pause before a stop has already
            // cleared it.
            for (ActivityController<? extends Activity> child : children.values()) {
                child.stop();
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (ActivityController<? extends Activity> child : children.values()) {
                child.destroy();
            }
            // The map is emptied after each child is destroyed, so a later startActivity builds
            // fresh children.
            children.clear();
        }
    }
}

package com.sollemex.sixsix.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Holds the screens of the photo-editing flow so that they can be closed together.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (null == instance) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * Finishes every held activity, the newest first, and empties the stack.
     */
    public void finishAllActivities() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

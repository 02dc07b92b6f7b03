/*
 * Wires click listeners by view id.
 */
package com.telnelor.common.ui;

import android.app.Activity;
import android.view.View;

public final class ViewHelper {
    /**
     * 这些视图的点击交给activity（它实现View.OnClickListener）。
     */
    public static void setup(Activity activity, int[] ids) {
        // The activity must implement View.OnClickListener, or the cast throws ClassCastException.
        bindClicks(activity.getWindow().getDecorView(), (View.OnClickListener) activity, ids);
    }

    public static void bindClicks(View root, View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // Every id must exist under root: findViewById returns null for a missing one, and
            // this call then throws NullPointerException.
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}

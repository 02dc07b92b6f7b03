/*
 * Hides MainActivity's hint view when run. MainActivity posts it with a 400 ms delay, and it does
 * nothing if the view is null.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class HideHintRunnable implements Runnable {

    final MainActivity activity;

    HideHintRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.hintView != null) {
            this.activity.hintView.setVisibility(View.GONE);
        }
    }

}

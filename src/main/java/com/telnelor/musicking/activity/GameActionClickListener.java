/*
 * Sends any click on the view it is attached to into GameActivity.onActionClicked, without
 * checking which view was clicked.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class GameActionClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameActionClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onActionClicked();
    }

}

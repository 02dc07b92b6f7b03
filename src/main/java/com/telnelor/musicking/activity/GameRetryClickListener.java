/*
 * Closes the game dialog and restarts the current level, but only when game data has been loaded.
 * Otherwise the tap just dismisses the dialog.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class GameRetryClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameRetryClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
        if (this.activity.gameData != null) {
            this.activity.restartLevel();
        }
    }

}

/*
 * Handles the confirm button of the game dialog by closing the dialog. If game data exists, it
 * either reports that all progress is done or advances progress and moves to the next level.
 */
package com.telnelor.musicking.activity;

import android.view.View;

import com.telnelor.musicking.LevelProgress;
import com.telnelor.musicking.R;

final class GameDialogConfirmListener implements View.OnClickListener {

    final GameActivity activity;

    GameDialogConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
        // Without loaded data neither branch runs, so the tap only closes the dialog.
        if (this.activity.gameData != null) {
            if (LevelProgress.isFinished()) {
                this.activity.showMessage(R.string.msg_progress_done);
            } else {
                LevelProgress.advance();
                this.activity.nextLevel();
            }
        }
    }

}

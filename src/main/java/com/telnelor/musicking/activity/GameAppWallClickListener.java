/*
 * Click listener that ignores the tapped view and passes its stored GameActivity to
 * AppWallHelper.showAppWall.
 */
package com.telnelor.musicking.activity;

import android.view.View;

import com.telnelor.b.AppWallHelper;

final class GameAppWallClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameAppWallClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppWallHelper.showAppWall(this.activity);
    }

}

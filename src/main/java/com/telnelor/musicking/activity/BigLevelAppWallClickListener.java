/*
 * Click handler for the app wall button on the level list; it passes that activity to
 * AppWallHelper.showAppWall.
 */
package com.telnelor.musicking.activity;

import android.view.View;

import com.telnelor.b.AppWallHelper;

final class BigLevelAppWallClickListener implements View.OnClickListener {

    final BigLevelSubActivity activity;

    BigLevelAppWallClickListener(BigLevelSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppWallHelper.showAppWall(this.activity);
    }

}

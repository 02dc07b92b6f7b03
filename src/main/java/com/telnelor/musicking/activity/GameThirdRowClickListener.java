/*
 * Click listener for the third card row: it forwards the tapped view to GameActivity.onCardClicked
 * with 16, after the other rows' 0 and 8.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class GameThirdRowClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameThirdRowClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 16);
    }
}

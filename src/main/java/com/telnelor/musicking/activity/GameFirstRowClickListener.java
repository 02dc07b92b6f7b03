/*
 * Click listener for the first card row: it forwards the tapped view to GameActivity.onCardClicked
 * with 0 as the second argument.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class GameFirstRowClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameFirstRowClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 0);
    }

}

/*
 * Click listener for the second card row: it forwards the tapped view to
 * GameActivity.onCardClicked with 8, eight past the first row's 0.
 */
package com.telnelor.musicking.activity;

import android.view.View;

final class GameSecondRowClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameSecondRowClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 8);
    }

}

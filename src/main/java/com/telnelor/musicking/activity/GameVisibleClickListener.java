package com.telnelor.musicking.activity;

import android.view.View;

final class GameVisibleClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameVisibleClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 0);
    }

}

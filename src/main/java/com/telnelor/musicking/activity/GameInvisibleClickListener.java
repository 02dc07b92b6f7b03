package com.telnelor.musicking.activity;

import android.view.View;

final class GameInvisibleClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameInvisibleClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 16);
    }
}

package com.telnelor.musicking.activity;

import android.view.View;

final class GameHiddenClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameHiddenClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onCardClicked(v, 8);
    }

}

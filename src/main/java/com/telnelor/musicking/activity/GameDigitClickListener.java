/*
 * Maps a click on one of eight digit views to its index and passes that index to
 * GameActivity.onDigitClicked.
 */
package com.telnelor.musicking.activity;

import android.view.View;

import com.telnelor.musicking.R;

final class GameDigitClickListener implements View.OnClickListener {

    final GameActivity activity;

    GameDigitClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // -1 marks an unmatched view and stays in place when the id is none of digit_0 to digit_7.
        int index = -1;
        switch (v.getId()) {
            case R.id.digit_0:
                index = 0;
                break;
            case R.id.digit_1:
                index = 1;
                break;
            case R.id.digit_2:
                index = 2;
                break;
            case R.id.digit_3:
                index = 3;
                break;
            case R.id.digit_4:
                index = 4;
                break;
            case R.id.digit_5:
                index = 5;
                break;
            case R.id.digit_6:
                index = 6;
                break;
            case R.id.digit_7:
                index = 7;
                break;
            default:
                break;
        }
        // Clicks from any other view stop here, so onDigitClicked only receives 0 to 7. For
        // example, digit_5 yields 5.
        if (index != -1) {
            this.activity.onDigitClicked(index);
        }
    }

}

/*
 * Closes the dialog it was built with when its button is tapped. UpdateCheckCallback attaches it
 * to the later and OK buttons.
 */
package com.telnelor.musicking.activity;

import android.view.View;

import com.telnelor.ui.MessageDialog;

final class DismissClickListener implements View.OnClickListener {

    final UpdateCheckCallback owner;
    final MessageDialog dialog;

    DismissClickListener(UpdateCheckCallback owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Handles the update button of the version dialog. It opens the UpdateInfo download link with an
 * ACTION_VIEW intent from the owning callback's activity, then closes the dialog.
 */
package com.telnelor.musicking.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.telnelor.common.json.UpdateInfo;
import com.telnelor.ui.MessageDialog;

final class OpenUrlClickListener implements View.OnClickListener {

    final UpdateCheckCallback owner;
    final UpdateInfo info;
    final MessageDialog dialog;

    OpenUrlClickListener(UpdateCheckCallback owner, UpdateInfo info, MessageDialog dialog) {
        this.owner = owner;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.info != null && !TextUtils.isEmpty(this.info.downloadUrl)) {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(this.info.downloadUrl));
            this.owner.activity.startActivity(it);
        }
        // The dialog is dismissed even when info is null or has no link, so the tap always closes
        // it.
        this.dialog.dismiss();
    }
}

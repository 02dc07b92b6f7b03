/*
 * Handles Remote results for a BaseActivity by first calling the static dismissProgress, then the
 * static failure handler when the code is 1 and the level is 5.
 */
package com.telnelor.musicking.activity;

import com.telnelor.handler.RemoteCallback;
import com.telnelor.service.Remote;

final class BaseActivityRemoteListener extends RemoteCallback {

    final BaseActivity activity;

    BaseActivityRemoteListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemote(Remote remote) {
        // This runs before the failure check, so progress closes on success and failure alike. The
        // result is not passed on to the activity.
        BaseActivity.dismissProgress();
        // Common remote level
        if (remote.getCode() == 1 && remote.getLevel() == 5) {
            BaseActivity.onRemoteFailure();
        }

        // Business result codes
        switch (remote.getLevel()) {
            default:
                break;
        }
    }
}

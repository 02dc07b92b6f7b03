/*
 * Passes each Remote result to the BaseActionBarActivity's onRemote, then calls the static failure
 * handler when the code is 1 and the level is 5.
 */
package com.telnelor.musicking.activity;

import com.telnelor.handler.RemoteCallback;
import com.telnelor.service.Remote;

final class BaseActionBarRemoteListener extends RemoteCallback {

    final BaseActionBarActivity activity;

    BaseActionBarRemoteListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemote(Remote remote) {
        // Forwarding comes first, so the activity sees every result, including failures.
        this.activity.onRemote(remote);
        // Common remote result codes
        if (remote.getCode() == 1 && remote.getLevel() == 5) {
            BaseActionBarActivity.onRemoteFailure();
        }

        // Business result codes
        switch (remote.getLevel()) {
            default:
                break;
        }
    }
}

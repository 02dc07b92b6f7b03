/*
 * Service listener for BaseActionBarActivity: it reloads the cached status when the service turns
 * ready and ignores the change to not ready.
 */
package com.telnelor.musicking.activity;

import com.telnelor.service.ServiceListener;

final class BaseActionBarServiceListener implements ServiceListener {

    final BaseActionBarActivity activity;

    BaseActionBarServiceListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(boolean ready) {
        if (ready) {
            BaseActionBarActivity.reload();
        }
    }
}

/*
 * Service listener for BaseActivity that reloads the cached status only when the service reports
 * ready.
 */
package com.telnelor.musicking.activity;

import com.telnelor.service.ServiceListener;

final class BaseActivityServiceListener implements ServiceListener {

    final BaseActivity activity;

    BaseActivityServiceListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(boolean ready) {
        if (ready) {
            BaseActivity.reload();
        }
    }
}

/*
 * Passes the AppInfoListTask result to MoreCoinsAppActivity by appending it to the activity's apps
 * and redrawing the adapter. A failed result leaves the list as it was.
 */
package com.telnelor.musicking.activity;

import com.telnelor.common.task.DataCallback;
import com.telnelor.apps.MoreAppInfo;

import java.util.ArrayList;

final class MoreCoinsAppDataCallback extends DataCallback {

    final MoreCoinsAppActivity activity;

    MoreCoinsAppDataCallback(MoreCoinsAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean status, Object data) {
        if (status) {
            // 处理正常结果
            ArrayList<MoreAppInfo> list = (ArrayList<MoreAppInfo>) data;
            this.activity.apps.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        }

    }
}

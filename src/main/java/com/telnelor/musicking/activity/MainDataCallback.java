/*
 * Receives the AppStatusTask result for MainActivity, stores it as the shared MusicService and
 * refreshes the views so the more-apps button reflects readiness. A failed result leaves both
 * untouched.
 */
package com.telnelor.musicking.activity;

import com.telnelor.common.task.DataCallback;
import com.telnelor.data.MusicService;
import com.telnelor.musicking.ShareApplication;

final class MainDataCallback extends DataCallback {

    final MainActivity activity;

    MainDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean status, Object data) {
        if (status) {
            // 更新数据源
            ShareApplication.service = (MusicService) data;
            // 刷新界面
            this.activity.updateViews();
        }

    }
}

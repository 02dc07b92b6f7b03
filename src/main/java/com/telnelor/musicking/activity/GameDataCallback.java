/*
 * Receives loaded game data for GameActivity, stores it as an AppInfo in gameData and redraws the
 * board. A failed load changes nothing.
 */
package com.telnelor.musicking.activity;

import com.telnelor.common.task.DataCallback;
import com.telnelor.musicking.model.AppInfo;

final class GameDataCallback extends DataCallback {

    final GameActivity activity;

    GameDataCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean status, Object data) {
        if (status) {
            // 处理正常结果
            this.activity.gameData = (AppInfo) data;
            // 更新数据
            this.activity.refreshBoard();
        }

    }
}

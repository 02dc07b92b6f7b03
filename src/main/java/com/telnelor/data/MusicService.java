/*
 * Service state read from the status key: zero means not ready, and each set bit turns on one
 * feature.
 */
package com.telnelor.data;

import com.telnelor.common.json.JsonModel;

import org.json.JSONObject;

/**
 * 服务状态：status为0表示未就绪，各位表示开启的功能。
 */
public class MusicService extends JsonModel {
    private static final long serialVersionUID = 1L;

    public int status;

    public boolean isReady() {
        return this.status != 0;
    }

    public boolean isFeatureEnabled(int feature) {
        // Tests a bit mask against status. With status 5 (binary 101), feature 4 gives true and
        // feature 2 gives false; a mask of several bits gives true if any of them is set.
        return (this.status & feature) != 0;
    }

    @Override
    protected void parseJson(JSONObject json) {
        this.status = json.optInt("status");
    }
}

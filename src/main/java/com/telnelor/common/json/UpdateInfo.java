/*
 * Model of an update-check reply. Missing keys read as 0 for latestVersion and as empty strings
 * for the two messages and the download URL.
 */
package com.telnelor.common.json;

import org.json.JSONObject;

/**
 * 版本更新检查的结果。
 */
public final class UpdateInfo extends JsonModel {
    private static final long serialVersionUID = 1L;

    public int    latestVersion;
    public String updateMessage;
    public String noUpdateMessage;
    public String downloadUrl;

    @Override
    protected final void parseJson(JSONObject json) {
        this.latestVersion = json.optInt("latestVersion");
        this.updateMessage = json.optString("updateMessage");
        this.noUpdateMessage = json.optString("noUpdateMessage");
        this.downloadUrl = json.optString("downloadUrl");
    }
}

/*
 * Parameters sent with requests, taken from ShareApplication when an instance is created.
 * parseJson reads nothing, so these values only go out through toJson.
 */
package com.telnelor.common.model;

import com.telnelor.common.json.JsonModel;
import com.telnelor.musicking.ShareApplication;

import org.json.JSONObject;

/**
 * 每个请求都带的客户端参数。
 */
public class ClientParams extends JsonModel {
    private static final long serialVersionUID = 1L;

    public int    versionCode = ShareApplication.versionCode;
    public int    channelCode = ShareApplication.channelCode;
    public int    sdkVersion  = ShareApplication.sdkVersion;
    /**
     * Field initializers run at construction, so ShareApplication.getInstance() must already
     * return the application by then.
     */
    public String packageName = ShareApplication.getInstance().getPackageName();

    @Override
    protected void parseJson(JSONObject json) {
        // 只用于请求，不从JSON读取
    }
}

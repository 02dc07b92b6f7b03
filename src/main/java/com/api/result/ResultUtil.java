/*
 * Reads the server's reply envelope: isSuccess needs a non-null reply whose integer code is 200,
 * and the two getters take the array or object payload from result.
 */
package com.api.result;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回：code为200表示成功，数据在result中。
 */
public final class ResultUtil {
    public static boolean isSuccess(JSONObject json) {
        return json != null && json.optInt("code") == 200;
    }

    public static JSONArray getArray(JSONObject json) {
        return json.optJSONArray("result");
    }

    public static JSONObject getObject(JSONObject json) {
        return json.optJSONObject("result");
    }
}

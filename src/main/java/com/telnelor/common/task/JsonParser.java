/*
 * Turns reply text into a JSONObject and reports both empty text and malformed JSON as
 * ApiException.
 */
package com.telnelor.common.task;

import android.text.TextUtils;

import com.telnelor.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {
    /**
     * 空文本或格式错误时抛出ApiException。
     */
    public static JSONObject parse(String text) throws ApiException {
        // isEmpty is true for null as well as for the empty string.
        if (TextUtils.isEmpty(text)) {
            throw new ApiException("empty response");
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }
}

/*
 * Runs HttpClient.post inside a BackgroundTask submitted to the TaskManager singleton; the task's
 * result travels to the TaskCallback, which casts it to String and hands it to the caller's
 * HttpCallback.
 */
package com.telnelor.util;

import com.telnelor.common.http.HttpClient;
import com.telnelor.common.task.BackgroundTask;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.common.task.TaskManager;
import com.telnelor.exception.ApiException;

/**
 * 在后台发送请求，在主线程回调结果。
 */
public final class HttpRequester {
    public static void post(final String url, final String body, final HttpCallback callback) {
        TaskManager.getInstance().submit(new BackgroundTask(new TaskCallback() {
            @Override
            public void onResult(boolean status, Object data) {
                // The status flag is not checked, so a null result is passed through as is.
                callback.onResult((String) data);
            }
        }) {
            @Override
            public Object doInBackground() {
                try {
                    return HttpClient.post(url, body);
                } catch (ApiException e) {
                    // An ApiException is printed and becomes a null result.
                    e.printStackTrace();
                }
                return null;
            }
        });
    }
}

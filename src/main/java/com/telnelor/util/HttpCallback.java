/*
 * Receives the body string that HttpRequester.post fetched.
 */
package com.telnelor.util;

/**
 * HttpRequester的结果回调，在主线程调用；失败时为null。
 */
public interface HttpCallback {
    void onResult(String result);
}

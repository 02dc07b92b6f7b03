/*
 * Receives a background result on the main thread; status is true exactly when data is non-null.
 */
package com.telnelor.common.task;

/**
 * 后台任务的结果回调，在主线程调用。
 */
public interface TaskCallback {
    void onResult(boolean status, Object data);
}

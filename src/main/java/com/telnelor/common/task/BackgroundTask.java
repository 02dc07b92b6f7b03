/*
 * Unit of work for TaskManager: doInBackground runs on a worker thread, and its return value goes
 * to the callback.
 */
package com.telnelor.common.task;

/**
 * 在后台线程执行的任务，由TaskManager提交。
 */
public abstract class BackgroundTask {
    /**
     * May be null, in which case TaskManager drops the result.
     */
    final TaskCallback callback;

    public BackgroundTask(TaskCallback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground();
}

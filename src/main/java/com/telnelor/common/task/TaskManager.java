/*
 * Process-wide runner for BackgroundTask. Work runs on a pool of three daemon threads named Task-1
 * to Task-3, and each result is posted to the main looper for its callback. Success is judged by a
 * non-null result, so a task reports failure by returning null.
 */
package com.telnelor.common.task;

import android.os.Handler;
import android.os.Looper;

import com.telnelor.executor.ExecutorConfig;
import com.telnelor.executor.TaskExecutor;

/**
 * 在后台线程执行任务，再把结果交给主线程的回调。
 */
public final class TaskManager extends TaskExecutor {
    private static TaskManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskManager() {
        // prestart is false, so the threads are created as tasks arrive rather than here.
        super("Task", new ExecutorConfig(3, true), false);
    }

    /**
     * Synchronized so that threads racing on first use still share one instance.
     */
    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void submit(final BackgroundTask task) {
        execute(new Runnable() {
            @Override
            public void run() {
                final Object result = task.doInBackground();
                if (task.callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread, so callbacks may touch views directly.
                            task.callback.onResult(result != null, result);
                        }
                    });
                }
            }
        });
    }
}

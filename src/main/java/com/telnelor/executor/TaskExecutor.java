/*
 * Fixed-size thread pool whose threads are named after the pool and numbered, optionally created
 * up front. Runnables passed to execute wait in the pool's unbounded queue while every thread is
 * busy.
 */
package com.telnelor.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固定大小的命名线程池。
 */
public class TaskExecutor {
    private final ExecutorService executor;

    public TaskExecutor(final String name, final ExecutorConfig config, boolean prestart) {
        // Shared by all threads of this pool, so names run name-1, name-2 and onward in creation
        // order.
        final AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(config.threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                // Daemon threads don't keep the JVM running once the other threads end.
                thread.setDaemon(config.daemon);
                return thread;
            }
        });
        // newFixedThreadPool returns a ThreadPoolExecutor, so the cast holds; prestarting creates
        // every thread now instead of on the first tasks.
        if (prestart) {
            ((ThreadPoolExecutor) this.executor).prestartAllCoreThreads();
        }
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}

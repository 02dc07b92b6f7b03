/*
 * Pool settings passed to TaskExecutor: the thread count and whether the workers are daemon
 * threads.
 */
package com.telnelor.executor;

/**
 * 线程池配置：线程数，以及是否为守护线程。
 */
public final class ExecutorConfig {
    final int     threads;
    final boolean daemon;

    public ExecutorConfig(int threads, boolean daemon) {
        this.threads = threads;
        this.daemon = daemon;
    }
}

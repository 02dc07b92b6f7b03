/*
 * Static record of which process type this process is; it reads null until some code assigns it.
 */
package com.telnelor.common;

/**
 * 当前进程的类型。
 */
public final class ProcessContext {
    public static ProcessType processType;
}

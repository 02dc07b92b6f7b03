/*
 * Creates a process component for every known process type and none for UNKNOWN, so callers must
 * handle null.
 */
package com.telnelor.common;

public final class ComponentFactory {
    /**
     * 按进程类型创建组件；UNKNOWN时为null。
     */
    public static AppComponent create(ProcessType type) {
        return type == ProcessType.UNKNOWN ? null : new AppComponent();
    }
}

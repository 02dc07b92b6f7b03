/*
 * Registry of RemoteHandler by Remote type, keyed in a SparseArray.
 */
package com.telnelor.handler;

import android.util.SparseArray;

import com.telnelor.service.Remote;

/**
 * 按Remote类型查找处理器。
 */
public final class RemoteHandlers {
    private final SparseArray<RemoteHandler> handlers = new SparseArray<RemoteHandler>();

    public RemoteHandlers() {
        this.handlers.put(Remote.TYPE_COMMON, new RemoteHandler());
    }

    /**
     * Only TYPE_COMMON is registered, so any other type returns null.
     */
    public RemoteHandler find(int type) {
        return this.handlers.get(type);
    }
}

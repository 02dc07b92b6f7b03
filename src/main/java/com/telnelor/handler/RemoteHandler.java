/*
 * Fan-out point for one kind of Remote. Callbacks are kept in registration order, and handle, from
 * any thread, posts one main-thread pass that calls each of them.
 */
package com.telnelor.handler;

import android.os.Handler;
import android.os.Looper;

import com.telnelor.service.Remote;

import java.util.ArrayList;

/**
 * 等待某类Remote的回调；handle在主线程通知它们。
 */
public final class RemoteHandler {
    private final ArrayList<RemoteCallback> callbacks = new ArrayList<RemoteCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(RemoteCallback callback) {
        // There is no duplicate check: a callback registered twice is called twice per Remote, and
        // each unregister removes one entry.
        this.callbacks.add(callback);
    }

    public void unregister(RemoteCallback callback) {
        this.callbacks.remove(callback);
    }

    public void handle(final Remote remote) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets a callback register or unregister during dispatch without
                // a ConcurrentModificationException; such changes take effect from the next
                // Remote.
                for (RemoteCallback callback : new ArrayList<RemoteCallback>(callbacks)) {
                    callback.onRemote(remote);
                }
            }
        });
    }
}

/*
 * Per-process holder of shared services. init must run before any code reads instance, because it
 * publishes this object as the static instance and creates the remote handler registry.
 */
package com.telnelor.common;

import android.content.Context;

import com.telnelor.handler.RemoteHandlers;

/**
 * 进程的组件，持有各类Remote的处理器。
 */
public class AppComponent {
    public static AppComponent instance;

    public RemoteHandlers remoteHandlers;

    public void init(Context context) {
        instance = this;
        this.remoteHandlers = new RemoteHandlers();
    }
}

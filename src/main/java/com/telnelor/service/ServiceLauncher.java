/*
 * Static registry that records each started ServiceType and tells every registered ServiceListener
 * about it. Both register and unregister edit one shared ArrayList, so a listener added twice is
 * called twice, and remove drops only its first occurrence.
 */
package com.telnelor.service;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * 启动服务，并通知登记的监听者。
 */
public final class ServiceLauncher {
    private static final EnumSet<ServiceType>         started   = EnumSet.noneOf(ServiceType.class);
    private static final ArrayList<ServiceListener> listeners = new ArrayList<ServiceListener>();

    public static void register(ServiceListener listener) {
        listeners.add(listener);
    }

    public static void unregister(ServiceListener listener) {
        listeners.remove(listener);
    }

    public static void start(ServiceType type) {
        started.add(type);
        // Iterating over a copy lets a listener register or unregister inside onChanged without a
        // ConcurrentModificationException; every start notifies with true, even for a type already
        // in the set.
        for (ServiceListener listener : new ArrayList<ServiceListener>(listeners)) {
            listener.onChanged(true);
        }
    }
}

/*
 * Callback that ServiceLauncher.start invokes with true on each start.
 */
package com.telnelor.service;

public interface ServiceListener {
    void onChanged(boolean ready);
}

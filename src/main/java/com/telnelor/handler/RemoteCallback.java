/*
 * Receiver for a Remote, which RemoteHandler calls on the main thread.
 */
package com.telnelor.handler;

import com.telnelor.service.Remote;

public abstract class RemoteCallback {
    public abstract void onRemote(Remote remote);
}

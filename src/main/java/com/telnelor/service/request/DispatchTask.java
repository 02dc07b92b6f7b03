/*
 * Runs one Remote through its chosen RemoteHandler on a RemoteDispatcher worker, logging it at
 * debug level before handling. RemoteDispatcher.dispatch has already checked that both values are
 * non-null.
 */
package com.telnelor.service.request;

import com.telnelor.handler.RemoteHandler;
import com.telnelor.util.Logger;
import com.telnelor.service.Remote;

final class DispatchTask implements Runnable {
    final RemoteHandler handler;
    final RemoteDispatcher owner;

    final Remote remote;

    DispatchTask(RemoteDispatcher owner, RemoteHandler handler, Remote remote) {
        this.owner = owner;
        this.handler = handler;
        this.remote = remote;
    }

    @Override
    public final void run() {
        Logger.debug("core", "execute remote: " + remote);
        handler.handle(remote);
    }
}

/*
 * Routes each Remote to the handler registered for its type and hands the work to a TaskExecutor
 * named Request. dispatch drops null remotes and types with no registered handler without logging,
 * so nothing is queued for them; otherwise it logs and submits a DispatchTask.
 */
package com.telnelor.service.request;

import com.telnelor.common.AppComponent;
import com.telnelor.executor.ExecutorConfig;
import com.telnelor.executor.TaskExecutor;
import com.telnelor.handler.RemoteHandler;
import com.telnelor.util.Logger;
import com.telnelor.service.Remote;

public final class RemoteDispatcher extends TaskExecutor {
    public RemoteDispatcher() {
        super("Request", new ExecutorConfig(2, false), false);
    }

    public final void dispatch(Remote remote) {
        if (remote == null) {
            return;
        }

        int type = remote.getType();
        RemoteHandler handler = AppComponent.instance.remoteHandlers.find(type);
        if (handler == null) {
            return;
        }

        Logger.info("core", "dispatch remote: " + remote);
        execute(new DispatchTask(this, handler, remote));
    }
}

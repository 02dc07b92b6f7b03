/*
 * Base for plain activities. From onCreate to onDestroy it keeps a remote listener on the common
 * RemoteHandler and a service listener on ServiceLauncher. Its static helpers are shared with
 * BaseActionBarActivity: listen does the registering for both, loadingDialog is one dialog slot
 * for the whole process, and reload refreshes ShareApplication.service from the cached status.
 */
package com.telnelor.musicking.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.telnelor.common.AppComponent;
import com.telnelor.handler.RemoteCallback;
import com.telnelor.handler.RemoteHandler;
import com.telnelor.musicking.R;
import com.telnelor.musicking.ShareApplication;
import com.telnelor.musicking.task.AppStatusTask;
import com.telnelor.service.Remote;
import com.telnelor.service.ServiceLauncher;
import com.telnelor.service.ServiceListener;

/**
 * 页面基类：存活期间接收通用Remote和服务状态变化。
 */
public class BaseActivity extends Activity {

    /**
     * Static, so one loading dialog at a time is tracked, and any activity can dismiss it.
     */
    static Dialog                             loadingDialog;

    private final BaseActivityRemoteListener  remoteListener = new BaseActivityRemoteListener(this);
    private final BaseActivityServiceListener stateListener  = new BaseActivityServiceListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listen(true, this.remoteListener, this.stateListener);
    }

    @Override
    protected void onDestroy() {
        listen(false, this.remoteListener, this.stateListener);
        super.onDestroy();
    }

    /**
     * 登记或注销页面的通用Remote和服务状态监听者。
     */
    static void listen(boolean on, RemoteCallback remoteListener, ServiceListener stateListener) {
        // AppComponent.instance must already be set by init; the common handler exists because the
        // RemoteHandlers constructor creates it.
        RemoteHandler handler = AppComponent.instance.remoteHandlers.find(Remote.TYPE_COMMON);
        if (on) {
            handler.register(remoteListener);
            // Register and unregister must get the same listener objects, which is why each
            // activity holds them in final fields.
            ServiceLauncher.register(stateListener);
        } else {
            handler.unregister(remoteListener);
            ServiceLauncher.unregister(stateListener);
        }
    }

    /**
     * 关闭正在显示的加载框。
     */
    static void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog wasn't showing, so a second call does nothing.
        loadingDialog = null;
    }

    final void hideLoading() {
        dismissProgress();
    }

    static void onRemoteFailure() {
        // Uses the application context, so the toast can show without any live activity.
        Toast.makeText(ShareApplication.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从缓存重新读取服务状态。
     */
    static void reload() {
        // Both service listeners call this when the service turns ready, so each listening
        // activity refreshes the shared ShareApplication.service once.
        ShareApplication.service = AppStatusTask.loadStatus();
    }
}

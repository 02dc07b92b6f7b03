/*
 * Base for activities with an action bar. It closes itself when the custom action bar is clicked.
 * From onCreate to onDestroy it keeps its remote and service listeners registered through
 * BaseActivity.listen. The loading, failure and reload helpers forward to BaseActivity's statics,
 * so both base classes share one loading dialog.
 */
package com.telnelor.musicking.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.telnelor.service.Remote;
import com.telnelor.ui.actionbar.ActionBarHelper;

/**
 * 带标题栏的页面基类：点击标题关闭页面；存活期间接收通用Remote和服务状态变化。
 */
public class BaseActionBarActivity extends ActionBarActivity {

    private final BaseActionBarRemoteListener  remoteListener = new BaseActionBarRemoteListener(this);
    private final BaseActionBarServiceListener stateListener  = new BaseActionBarServiceListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setupCustomActionBar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs AppComponent.instance to be set, because listen looks up the common handler
        // through it.
        BaseActivity.listen(true, this.remoteListener, this.stateListener);
    }

    @Override
    protected void onDestroy() {
        // Undoing the registration here keeps the handlers from holding listeners of a finished
        // activity.
        BaseActivity.listen(false, this.remoteListener, this.stateListener);
        super.onDestroy();
    }

    public void onRemote(Remote remote) {
        // Any common Remote closes the shared loading dialog; a subclass that overrides this must
        // call super to keep that.
        hideLoading();
    }

    final void hideLoading() {
        BaseActivity.dismissProgress();
    }

    static void onRemoteFailure() {
        BaseActivity.onRemoteFailure();
    }

    static void reload() {
        BaseActivity.reload();
    }
}

/*
 * Shows the other-apps list under a coins header, much like MoreAppActivity, but also receives
 * Remote results through onRemote. Data is requested only when the shared service is ready.
 * MoreCoinsAppDataCallback then appends to apps and refreshes the adapter, and a row tap opens
 * MoreAppDetailActivity.
 */
package com.telnelor.musicking.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.common.task.TaskManager;
import com.telnelor.common.ui.ViewHelper;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.apps.adapter.MoreAppAdapter;
import com.telnelor.util.Logger;
import com.telnelor.musicking.R;
import com.telnelor.musicking.ShareApplication;
import com.telnelor.musicking.task.AppInfoListTask;
import com.telnelor.service.Remote;

import java.util.ArrayList;

/**
 * 更多应用列表页。
 */
public class MoreCoinsAppActivity extends BaseActionBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView         listView;
    private TextView         headerText;
    private View             loadingView;
    MoreAppAdapter           adapter;

    ArrayList<MoreAppInfo>   apps    = new ArrayList<MoreAppInfo>();
    private String           title;
    private boolean          loadingDone = false;
    private boolean          refreshing = false;

    @Override
    public final void onRemote(Remote remote) {
        // Calling super first keeps the base activity's own Remote handling.
        // BaseActionBarRemoteListener routes each Remote into this method.
        super.onRemote(remote);
        // Logs each result as code:level, for example onReceive:200:3.
        Logger.debug("MoreCoinsAppActivity", "onReceive:" + remote.getCode() + ":" + remote.getLevel());
        // Only code 200 reaches the level switch.
        if (200 == remote.getCode()) {
            switch (remote.getLevel()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // List view
        this.setContentView(R.layout.activity_more_list);

        this.title = getString(R.string.title_more);

        this.listView = (ListView) this.findViewById(R.id.list);

        // The coins header is inflated with the list as parent but not attached, then added as a
        // header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.more_header_coins, this.listView, false);

        this.listView.addHeaderView(headerView);
        ViewHelper.bindClicks(headerView, this, 
                R.id.appwall2, R.id.coins_appwall1, R.id.coins_appwall, R.id.buttonAD2, R.id.appwall1,
                R.id.coins_buttonAD);

        this.adapter = new MoreAppAdapter(this, this.apps);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        this.loadingView = headerView.findViewById(R.id.loading);
        this.loadingView.setVisibility(View.GONE);

        this.headerText = (TextView) headerView.findViewById(R.id.version);

        // 初次加载数据
        if (ShareApplication.isServiceReady()) {
            // When the service is not ready, no request is made and the list stays empty for this
            // activity instance.
            TaskManager.getInstance().submit(new AppInfoListTask(new MoreCoinsAppDataCallback(this)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows from the position. With one header, position 2 selects apps
        // index 1, and header taps give a negative index, which is ignored.
        int index = position - this.listView.getHeaderViewsCount();
        if (index >= 0) {
            MoreAppInfo info = this.apps.get(index);
            MoreAppDetailActivity.start(this, info);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}

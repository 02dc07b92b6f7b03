/*
 * Shows a list of other apps below a header with app-wall and ad controls. onCreate wires the list
 * to an adapter that shares the apps list, then submits AppInfoListTask; its MoreAppDataCallback
 * appends the results and notifies the adapter. onCreate also starts the banner ad load. Tapping a
 * row opens MoreAppDetailActivity for that entry.
 */
package com.telnelor.musicking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnelor.b.AppWallHelper;
import com.telnelor.common.task.TaskManager;
import com.telnelor.common.ui.ViewHelper;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.apps.adapter.MoreAppAdapter;
import com.telnelor.musicking.R;
import com.telnelor.musicking.task.AppInfoListTask;

import java.util.ArrayList;

/**
 * 更多应用列表页。
 */
public class MoreAppActivity extends AdBaseActionBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView         listView;
    private View             loadingView;
    MoreAppAdapter           adapter;

    /**
     * The adapter is given this same list, so entries appended by the callback appear after
     * notifyDataSetChanged.
     */
    ArrayList<MoreAppInfo>   apps   = new ArrayList<MoreAppInfo>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreAppActivity.class));
    }

    /**
     * Header view处理了全部的点击。
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appwall:
                AppWallHelper.showAppWall(this);
                break;
            case R.id.buttonAD:
                AdManager.close();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // List view
        this.setContentView(R.layout.activity_more_list);

        this.listView = (ListView) this.findViewById(R.id.list);

        // Inflated against the list with attachToRoot false, so it gets list layout parameters but
        // is added only through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.more_appwall_and_refresh, this.listView, false);

        this.listView.addHeaderView(headerView);
        ViewHelper.bindClicks(headerView, this, R.id.appwall2,  R.id.appwall1, R.id.appwall, R.id.buttonAD);

        this.adapter = new MoreAppAdapter(this, this.apps);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        this.loadingView = headerView.findViewById(R.id.loading);
        // The loading indicator in the header starts hidden.
        this.loadingView.setVisibility(View.GONE);

        // 加载数据
        TaskManager.getInstance().submit(new AppInfoListTask(new MoreAppDataCallback(this)));
        
        // Banner load
        AdManager.load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header rows. With one header, position 1 maps to apps index 0,
        // and tapping the header gives -1, which is ignored.
        int index = position - this.listView.getHeaderViewsCount();
        if (index >= 0) {
            MoreAppInfo info = this.apps.get(index);
            MoreAppDetailActivity.start(this, info);
        }
    }
}

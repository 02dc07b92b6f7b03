/*
 * Backs a list view with MoreAppInfo entries, one row each. getView reuses a recycled row when the
 * list passes one in. It sets the name and summary text and asks ImageLoader for the icon, whose
 * URL is baseUrl plus iconPath. The list is kept as given, so adding to it shows up once the
 * adapter is notified.
 */
package com.telnelor.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelor.apps.AppUtils;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.common.image.loader.ImageLoader;
import com.telnelor.musicking.R;

import java.util.ArrayList;

/**
 * 更多应用列表：每行显示图标、名称和简介。
 */
public final class MoreAppAdapter extends BaseAdapter {
    private final Context                context;
    private final ArrayList<MoreAppInfo> apps;

    public MoreAppAdapter(Context context, ArrayList<MoreAppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the row layout's
            // parameters without adding the view; the list view adds the row itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_more_app, parent, false);
        }
        MoreAppInfo info = this.apps.get(position);
        ((TextView) view.findViewById(R.id.nameTextView)).setText(info.name);
        ((TextView) view.findViewById(R.id.newFeaturesTextView)).setText(info.summary);
        // iconPath is the cache key, so rows that share an icon path reuse one decoded bitmap and
        // don't download it again.
        ImageLoader.load(AppUtils.imageUrl(info.baseUrl, info.iconPath), info.iconPath,
                (ImageView) view.findViewById(R.id.iconView));
        return view;
    }
}

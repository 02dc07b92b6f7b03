/*
 * Shows one app passed in through start: its name, download count and rating, HTML description,
 * summary, icon, and a horizontal row of screenshots loaded through ImageLoader. The button opens
 * the app with AppUtils.openApp, using the same MoreAppInfo.
 */
package com.telnelor.musicking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelor.common.image.loader.ImageLoader;
import com.telnelor.apps.AppUtils;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.musicking.R;

import java.util.ArrayList;

/**
 * 应用详情页。
 */
public class MoreAppDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    private MoreAppInfo app;

    public static void start(Context context, MoreAppInfo info) {
        Intent intent = new Intent(context, MoreAppDetailActivity.class);
        // The info travels as a Serializable extra under "app_info", the key onCreate reads back.
        intent.putExtra("app_info", info);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonView:
                AppUtils.openApp(this, this.app);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_more_detail);

        // The activity relies on this extra being present, since every view filled below reads
        // from app.
        this.app = (MoreAppInfo) this.getIntent().getSerializableExtra("app_info");

        ImageView iconView = (ImageView) this.findViewById(R.id.iconView);
        TextView nameTextView = (TextView) this.findViewById(R.id.nameTextView);
        TextView downloadsView = (TextView) this.findViewById(R.id.downloadsView);
        TextView newFeaturesTextView = (TextView) this.findViewById(R.id.newFeaturesTextView);
        TextView descriptionView = (TextView) this.findViewById(R.id.descriptionView);

        nameTextView.setText(app.name);
        // R.string.format_download takes the download count first and the rating second.
        downloadsView.setText(String.format(this.getResources().getString(R.string.format_download), app.downloads,
                app.rating));
        descriptionView.setText(Html.fromHtml(app.descriptionHtml));
        newFeaturesTextView.setText(app.summary);
        ImageLoader.load(AppUtils.imageUrl(this.app.baseUrl, this.app.iconPath), this.app.iconPath, iconView);

        // Converts 3 dp to pixels for screenshot padding. At a density of 2.0 this is 6, and the
        // int cast drops any fraction.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f, this.getResources().getDisplayMetrics());

        LinearLayout bottomLayout = (LinearLayout) this.findViewById(R.id.bottomLayout);
        // Clearing the row first keeps it to exactly one view per screenshot, even if the layout
        // held children.
        bottomLayout.removeAllViews();
        bottomLayout.setVisibility(View.VISIBLE);

        ArrayList<String> screenshots = app.screenshots;
        // An empty screenshot list leaves the row visible but with no children.
        for (int i = 0; i < screenshots.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // Padding on both sides puts twice the margin between neighbouring screenshots.
            imageView.setPadding(margin, 0, margin, 0);
            bottomLayout.addView(imageView);

            String path = screenshots.get(i);
            ImageLoader.load(AppUtils.imageUrl(this.app.baseUrl, path), path, imageView);
        }

        Button button = (Button) this.findViewById(R.id.buttonView);
        button.setOnClickListener(this);
    }

}

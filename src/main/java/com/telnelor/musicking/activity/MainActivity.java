/*
 * Runs the home screen. onCreate builds the views, starts an update check when the stored mark
 * shows one is still pending, and submits an AppStatusTask in the background. MainDataCallback
 * later stores the loaded service and calls updateViews, which shows the more-apps button only
 * while that service is ready. onClick routes taps to the game, the big level screen, more apps,
 * banner close or exit, and onResume refreshes the level label from LevelProgress.
 */
package com.telnelor.musicking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.util.HttpRequester;
import com.telnelor.util.StringHelper;
import com.telnelor.common.model.ClientParams;
import com.telnelor.common.task.TaskManager;
import com.telnelor.common.ui.ViewHelper;
import com.telnelor.musicking.LevelProgress;
import com.telnelor.musicking.PreferenceStore;
import com.telnelor.musicking.R;
import com.telnelor.musicking.ShareApplication;
import com.telnelor.musicking.task.AppStatusTask;

import java.util.Random;

import org.json.JSONException;

/**
 * 主页
 */
public class MainActivity extends AdBaseActivity implements View.OnClickListener {

    private String              scoreFormat;

    private Button              moreAppButton;
    private Button              exitButton;
    TextView                    hintView;
    private View                bannerView;

    private TextView            scoreText;

    Random                      random     = new Random();
    /**
     * UpdateCheckCallback writes to this same preference key after a successful response, which
     * ends the repeated checks.
     */
    private static final String UPDATE_KEY = "vsr_c_update";

    /**
     * 更新UI：服务就绪时显示更多应用按钮，隐藏横幅广告
     */
    final void updateViews() {
        moreAppButton.setVisibility(ShareApplication.isServiceReady() ? View.VISIBLE : View.INVISIBLE);
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_banner_ad:
                BannerAd.close();
                break;
            case R.id.play:
                GameActivity.start(this);
                break;
            case R.id.big_level:
                BigLevelSubActivity.start(this);
                break;
            case R.id.more_app:
                if (ShareApplication.isServiceReady()) {
                    MoreAppActivity.start(this);
                }
                break;
            case R.id.exit:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.scoreText = (TextView) this.findViewById(R.id.play_score);
        // Format string for the level label, filled in onResume with the current level.
        this.scoreFormat = this.getString(R.string.level_fmt);

        // 升级检查
        UpdateCheckCallback updateCallback = new UpdateCheckCallback(this);
        // 检查升级
        try {
            String checkMark = PreferenceStore.getValue(UPDATE_KEY);
            // 获取上一次的检查标识，如果有值，说明未成功关闭版本更新检查，进行检查。
            if (!StringHelper.encode("").equals(checkMark)) {
                String url = "http://203.0.113.10:8599/actg2/?type=102";
                // The client parameters are sent as a JSON body. updateCallback is built as
                // forced, so a dialog appears only when a newer version is reported.
                HttpRequester.post(url, new ClientParams().toJson().toString(), updateCallback);
            }
        } catch (JSONException e) {
            // Any JSONException is logged, and onCreate continues without the check.
            e.printStackTrace();
        }

        TaskManager.getInstance().submit(new AppStatusTask(new MainDataCallback(this)));
        ViewHelper.setup(this, new int[] {R.id.play, R.id.big_level});

        this.moreAppButton = (Button) this.findViewById(R.id.more_app);
        this.moreAppButton.setOnClickListener(this);
        this.exitButton = (Button) this.findViewById(R.id.exit);
        this.exitButton.setOnClickListener(this);
        this.hintView = (TextView) this.findViewById(R.id.hint);
        this.bannerView = this.findViewById(R.id.btn_banner_ad);
        this.bannerView.setOnClickListener(this);
        this.bannerView.setVisibility(View.GONE);

        // Called only after moreAppButton and bannerView are assigned, because updateViews uses
        // both.
        this.updateViews();
        ShareApplication.mainHandler.postDelayed(new HideHintRunnable(this), 400L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Level 1 or below hides the label; at level 4 it shows scoreFormat filled with "4".
        // Running this in onResume refreshes the label after returning from a game.
        if (LevelProgress.getCurrentLevel() <= 1) {
            this.scoreText.setVisibility(View.INVISIBLE);
        } else {
            this.scoreText.setVisibility(View.VISIBLE);
            this.scoreText.setText(String.format(this.scoreFormat, String.valueOf(LevelProgress.getCurrentLevel())));
        }
    }

}

/*
 * Handles the response to the version check that MainActivity posts. It parses the JSON, and on a
 * success result reads UpdateInfo, compares its latestVersion with the app's versionCode and
 * resets the stored update mark. A forced check stops there unless a newer version exists.
 * Otherwise it picks a message, falling back to app strings, and shows a MessageDialog whose
 * buttons use OpenUrlClickListener and DismissClickListener.
 */
package com.telnelor.musicking.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.api.result.ResultUtil;
import com.telnelor.common.json.JsonModel;
import com.telnelor.common.json.UpdateInfo;
import com.telnelor.util.HttpCallback;
import com.telnelor.util.StringHelper;
import com.telnelor.musicking.PreferenceStore;
import com.telnelor.musicking.R;
import com.telnelor.musicking.ShareApplication;
import com.telnelor.ui.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckCallback implements HttpCallback {

    /**
     * The constructor here sets this to true. When true, the callback stays silent unless an
     * update exists and skips the loading and trigger cleanup.
     */
    final boolean   forced;
    final Activity  activity;
    /**
     * This constructor leaves it null, so the setSelected call below does not run for instances it
     * builds.
     */
    final View      trigger;

    UpdateCheckCallback(Activity activity) {
        this.forced = true;
        this.activity = activity;
        this.trigger = null;
    }

    @Override
    public final void onResult(String result) {
        UpdateInfo info = null;
        boolean parsed = false;
        String message = null;
        boolean hasUpdate = false;
        JSONObject jo = null;
        // Parse
        if (!TextUtils.isEmpty(result)) {
            try {
                jo = new JSONObject(result);
                parsed = true;
            } catch (JSONException e) {
                e.printStackTrace();
                parsed = false;
            }
        }
        // Get version info
        if (parsed && ResultUtil.isSuccess(jo)) {
            // Reached only with a parsed body that ResultUtil accepts. An empty or unparsable body
            // skips straight to the forced check.
            info = JsonModel.fromJson(UpdateInfo.class, jo);
            if (info != null) {
                // With versionCode 10 and latestVersion 12, an update is offered. With 12 against
                // 12, the no-update text is chosen.
                if (ShareApplication.versionCode < info.latestVersion) {
                    hasUpdate = true;
                    message = info.updateMessage;
                } else {
                    hasUpdate = false;
                    message = info.noUpdateMessage;
                }
            }
            // 清除更新标识
            PreferenceStore.putValue("vsr_c_update", StringHelper.encode(""));
        }

        // 自动检查时，只有发现新版本才提示
        if (forced) {
            // A failed, unparsable or not-newer response returns here with no dialog. On failure
            // the stored mark is left unchanged, so the next launch checks again.
            if (!hasUpdate) {
                return;
            }
        }
        // 更新没有获取到信息时，使用APP内的文字内容。
        if (hasUpdate) {
            if (TextUtils.isEmpty(message)) {
                message = ShareApplication.getInstance().getString(R.string.update_msg_hasnew);
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                message = ShareApplication.getInstance().getString(R.string.update_msg_nonew);
            }
        }
        // Skipping a finishing activity avoids showing a dialog on a screen that is closing.
        if (!this.activity.isFinishing()) {
            DismissClickListener dismiss;
            OpenUrlClickListener openUrl;
            if (!forced) {
                if (this.activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoading();
                } else if (this.activity instanceof BaseActionBarActivity) {
                    ((BaseActionBarActivity) activity).hideLoading();
                }
                if (this.trigger != null) {
                    this.trigger.setSelected(false);
                }
            }

            MessageDialog dialog = new MessageDialog(this.activity, '\0');
            dialog.setMessage(activity.getString(R.string.update_title));
            dialog.setSubtitle(message);
            dismiss = new DismissClickListener(this, dialog);
            openUrl = new OpenUrlClickListener(this, info, dialog);
            // An update gets update and later buttons and cannot be cancelled with back. Otherwise
            // a single OK button just closes the dialog.
            if (hasUpdate) {
                dialog.setPositiveButton(ShareApplication.getInstance().getString(R.string.dialog_btn_update), openUrl);
                dialog.setNegativeButton(ShareApplication.getInstance().getString(R.string.dialog_btn_later), dismiss);
                dialog.setCancelable(false);
            } else {
                dialog.setPositiveButton(ShareApplication.getInstance().getString(R.string.dialog_btn_ok), dismiss);
            }
            
            dialog.show();
        }
    }
}

/*
 * Helpers for the more-apps list: one joins an icon base and path, and the other opens an app's
 * launcher screen or, failing that, its download address.
 */
package com.telnelor.apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppUtils {
    public static String imageUrl(String baseUrl, String path) {
        return baseUrl + path;
    }

    /**
     * 已安装时打开应用，否则打开下载地址。
     */
    public static void openApp(Activity activity, MoreAppInfo info) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(info.packageName);
        // A null launch intent means the package isn't installed or has no launcher entry, so a
        // view intent on downloadUrl is used instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl));
        }
        activity.startActivity(intent);
    }
}

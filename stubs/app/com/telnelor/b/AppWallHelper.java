// Stand-in for the ad network's app wall, which is not rebuilt: each call is logged and shown
// in a short Toast.
package com.telnelor.b;

import android.app.Activity;
import android.widget.Toast;

import com.telnelor.musicking.ShareApplication;
import com.telnelor.util.Logger;

public final class AppWallHelper {
    public static void showAppWall(Activity activity) {
        notice("showAppWall");
    }

    public static void notice(String call) {
        Logger.log("ad", call);
        Toast.makeText(ShareApplication.getInstance(), "没有广告服务：" + call, Toast.LENGTH_SHORT).show();
    }
}

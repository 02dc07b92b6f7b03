// Stand-in for the ad network's banner, which is not rebuilt: the call is logged and shown in a Toast.
package com.telnelor.musicking.activity;

import com.telnelor.b.AppWallHelper;

final class BannerAd {
    static void close() {
        AppWallHelper.notice("BannerAd.close");
    }
}

// Stand-in for the ad network's banner manager, which is not rebuilt: each call is logged and
// shown in a Toast.
package com.telnelor.musicking.activity;

import com.telnelor.b.AppWallHelper;

final class AdManager {
    static void load() {
        AppWallHelper.notice("AdManager.load");
    }

    static void close() {
        AppWallHelper.notice("AdManager.close");
    }
}

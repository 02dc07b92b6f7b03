/*
 * Reads the width from Resources.getSystem(), so no Context is needed; the cast truncates, e.g.
 * 1080 px gives 918.
 */
package com.telnelor.util;

import android.content.res.Resources;

public final class ScreenUtil {
    /**
     * 对话框宽度：屏幕宽度的85%。
     */
    public static int getDialogWidth() {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85f);
    }
}

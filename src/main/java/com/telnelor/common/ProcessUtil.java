/*
 * Finds this process's name by matching its own pid against the system's list of running app
 * processes.
 */
package com.telnelor.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessUtil {
    /**
     * 当前进程（pid为Process.myPid()）的名称。
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // Reached when no listed process has this pid, so callers must accept a null name.
        return null;
    }
}

/*
 * Finds the current process's name. On API 28 and above the platform reports it directly. Before
 * that, the running-process list is scanned for the entry whose pid matches this process.
 */
package com.calbedor.honghewap.config.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * 系统信息
 */
public class SystemUtil {

    /**
     * 当前进程名；主进程的进程名等于包名。Returns null when the pid is not among the running
     * processes (before API 28).
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}

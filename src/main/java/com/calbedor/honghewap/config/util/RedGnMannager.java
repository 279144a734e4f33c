/*
 * Reports whether the code runs in the app's main process by comparing the package name with the
 * process name from SystemUtil.
 */
package com.calbedor.honghewap.config.util;

import android.content.Context;

/**
 * 判断当前是否运行在主进程
 */
public class RedGnMannager {
    private Context mContext;

    public RedGnMannager(Context context) {
        this.mContext = context;
    }


    public boolean inMainProcess() {
        String packageName = mContext.getPackageName();
        String processName = SystemUtil.getProcessName(mContext);
        return packageName.equals(processName);
    }

}

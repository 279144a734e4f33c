/*
 * Stand-in for the LeanCloud (AVOS) SDK's entry point. The stand-in keeps everything on the device,
 * so there is no server to configure and no log to enable.
 */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    public static void setDebugLogEnabled(boolean enabled) {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
    }
}

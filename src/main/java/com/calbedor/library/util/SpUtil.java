/*
 * Reads and writes long values in a private preferences file separate from SettingUtil's,
 * returning the caller's default when a key is missing.
 */
package com.calbedor.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写
 */
public class SpUtil {
    private static final String SP_NAME = "trs_sp";

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply saves in the background, so this returns before the value reaches disk, though
        // later reads in this process see the new value at once.
        getSp(context).edit().putLong(key, value).apply();
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Gathers app, device and network queries. Only isNetworkConnected uses the instance; it relies on
 * a Context stored by initialize, and getInstance returns null until that runs. The other helpers
 * are static and take a Context on each call. Both connectivity checks go through the active
 * network, which counts as connected only when it reports isConnected.
 */
package com.calbedor.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用、设备和网络信息，由TRSApplication初始化
 */
public class AppUtil {
    /**
     * getNetWorkType的返回值
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_MOBILE = 1;
    private static final int NETWORK_WIFI = 4;

    /**
     * Null until initialize runs; calling initialize again replaces it.
     */
    private static AppUtil mInstance;
    private Context mContext;

    public static AppUtil getInstance() {
        return mInstance;
    }

    public static void initialize(Context ctx) {
        mInstance = new AppUtil(ctx);
    }

    private AppUtil(Context ctx) {
        mContext = ctx;
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork(mContext);
        // False when no network is active or the active one is not yet connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前主题中某个属性的颜色，如R.attr.colorPrimary
     */
    public static int fetchContextColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // Gives 0 (transparent) when the theme does not define the attribute.
        int color = a.getColor(0, 0);
        // recycle has to follow the read so the TypedArray can be reused.
        a.recycle();
        return color;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is unexpected, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth(Context context) {
        // Pixels from the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 网络类型：NETWORK_NONE 无网络，NETWORK_WIFI WiFi，NETWORK_MOBILE 其他网络
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_WIFI gives 4; mobile, Ethernet or any other connected type gives 1.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 收起软键盘
     */
    public static void hideKkeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so this works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; both callers check for that.
        return cm.getActiveNetworkInfo();
    }
}

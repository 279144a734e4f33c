package com.calbedor.honghewap.config.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色：dark 为 true 时用深色文字图标(浅色状态栏)，只在 6.0 及以上生效。
 */
public class LightStatusBarUtils {

    /**
     * The flag is set on the given view, or on the window's decor view when it is null.
     */
    public static void setLightStatusBar(Activity activity, boolean dark, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View target = view != null ? view : activity.getWindow().getDecorView();
            int flags = target.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            target.setSystemUiVisibility(flags);
        }
    }
}

/*
 * Static helpers that restyle an activity's window: a transparent or translucent status bar,
 * immersive fullscreen with both system bars hidden, and a left-edge swipe that closes the
 * activity.
 */
package com.calbedor.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.gw.swipeback.WxSwipeBackLayout;

/**
 * Desc: 提供应用界面样式的工具
 * <p>
 * Package_name: com.calbedor.library.util
 */
public class ActivityStyleHelper {

    /**
     * 将StatusBar修改成透明
     */
    public static void transparentStatusBar(Activity ctx) {
        // From Lollipop the content is laid out under the status bar, which is coloured
        // transparent; earlier versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = ctx.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            ctx.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams layoutParams = ctx.getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 自动适应StatusBar和导航栏
     */
    public static void autoStatusNaviBar(Activity ctx) {

        // Hides the status and navigation bars and lays content out beneath them; with
        // IMMERSIVE_STICKY a swipe reveals the bars only briefly before they hide again.
        ctx.getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }


    /**
     * 添加滑动关闭界面的功能
     */
    public static void swipeBack(Activity ctx) {
        WxSwipeBackLayout swipeBackLayout = new WxSwipeBackLayout(ctx);
        // Swipe settings: from the left, mask alpha 125 of 255, and a 0.5 swipe factor; only
        // edge swipes start it.
        swipeBackLayout.setDirectionMode(WxSwipeBackLayout.FROM_LEFT);
        swipeBackLayout.setMaskAlpha(125);
        swipeBackLayout.setSwipeBackFactor(0.5f);
        swipeBackLayout.setSwipeFromEdge(true);
        swipeBackLayout.attachToActivity(ctx);
    }
}

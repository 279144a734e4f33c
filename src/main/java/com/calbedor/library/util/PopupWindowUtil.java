/*
 * Builds PopupWindows in three dialog styles that share one setup in getInitialPopupWindow: a
 * focusable window that ignores outside touches, dims the owning activity to 0.2 alpha while
 * shown, and restores it to 1 before calling the caller's dismiss listener. The modal style adds a
 * back-key handler, the normal style a transparent background, and the force style neither. Each
 * style has an overload that sizes the window from the content view's unspecified measurement.
 */
package com.calbedor.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Desc: PopupWindow创建工具类
 * <p>
 * Package_name: com.calbedor.library.util
 */
public class PopupWindowUtil {

    /**
     * 创建模式对话框，按返回键时弹框会自动关闭
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createModalWindow(Context ctx, View contentView, final PopupWindow.OnDismissListener listener) {
        // Measuring with UNSPECIFIED gives the content's natural size, which becomes the window's
        // width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return createModalWindow(ctx, contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), listener);
    }

    /**
     * 创建模式对话框，按返回键时弹框会自动关闭
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createModalWindow(Context ctx, View contentView, int w, int h, final PopupWindow.OnDismissListener listener) {
        // The content view must be focusable to receive the key events that the back-key listener
        // below handles.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        final PopupWindow window = getInitialPopupWindow(ctx, contentView, w, h, listener);

        // Back dismisses the window, which goes through the dismiss wrapper and so restores the
        // alpha and calls listener; other keys are left unconsumed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consume = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    window.dismiss();
                    consume = true;
                }

                return consume;
            }
        });

        return window;
    }

    /**
     * 创建强制升级对话框，点击除popupWindow之外的范围内，弹框会不响应
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createForceWindow(Context ctx, View contentView, final PopupWindow.OnDismissListener listener) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return createForceWindow(ctx, contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), listener);
    }

    /**
     * 创建强制升级对话框，点击除popupWindow之外的范围内，弹框会不响应
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createForceWindow(Context ctx, View contentView, int w, int h, final PopupWindow.OnDismissListener listener) {
        // Unlike the other two styles, no key listener or background drawable is added here.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        return getInitialPopupWindow(ctx, contentView, w, h, listener);
    }

    /**
     * 一般的对话框，点击除popupWindow之外的范围内，窗口不会消失
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createNormalWindow(Context ctx, View contentView, final PopupWindow.OnDismissListener listener) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return createNormalWindow(ctx, contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), listener);
    }

    /**
     * 一般的对话框，点击除popupWindow之外的范围内，窗口不会消失
     *
     * @param ctx         当前的Activity
     * @param contentView 内容视图
     * @param listener    关闭监听器
     */
    public static PopupWindow createNormalWindow(Context ctx, View contentView, int w, int h, final PopupWindow.OnDismissListener listener) {

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        PopupWindow window = getInitialPopupWindow(ctx, contentView, w, h, listener);
        //就是为了显示出静态背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return window;
    }

    /**
     * ctx must be an Activity; otherwise IllegalArgumentException is thrown after the window is
     * built but before it is returned or shown.
     */
    private static PopupWindow getInitialPopupWindow(final Context ctx, View contentView, int w, int h, final PopupWindow.OnDismissListener listener) {
        // The final true makes the window focusable, as setFocusable repeats; touches outside are
        // not dispatched to it.
        final PopupWindow window = new PopupWindow(contentView, w, h, true);
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setTouchable(true);

        //这里做的是所有的窗口变暗
        if (ctx instanceof Activity) {
            darkenBackground((Activity) ctx, 0.2f);
        } else {
            throw new IllegalArgumentException("Context is not Activity, can't darken background!!");
        }

        // The caller's listener is wrapped so the activity is brought back to alpha 1 first; a
        // null listener is allowed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里是窗口变亮
                darkenBackground((Activity) ctx, 1f);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        return window;
    }

    /**
     * 使所有的窗口变暗
     */
    private static void darkenBackground(Activity ctx, Float alpha) {

        // Sets the activity window's own alpha, so 0.2 draws it at 20% opacity, and adds
        // FLAG_DIM_BEHIND; a null alpha would throw when unboxed.
        Window window = ctx.getWindow();

        WindowManager.LayoutParams lp = ctx.getWindow().getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }
}

/*
 * Shows short toasts through a Context stored by initialize; getInstance returns null until
 * initialize has run.
 */
package com.calbedor.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast，由TRSApplication初始化
 */
public class ToastUtil {
    private static ToastUtil mInstance;
    private Context mContext;

    public static ToastUtil getInstance() {
        return mInstance;
    }

    public static void initialize(Context ctx) {
        mInstance = new ToastUtil(ctx);
    }

    private ToastUtil(Context ctx) {
        mContext = ctx;
    }

    public void showToast(String msg) {
        // Uses the stored Context, so callers need not pass one; a later initialize replaces that
        // Context.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}

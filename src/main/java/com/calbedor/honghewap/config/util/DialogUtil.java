/*
 * Shows MaterialDialogs (confirm, message, loading spinner, sex choice) and records each one in a
 * shared static list so that a single dismiss() call closes them all. Every button handler calls
 * dismiss(), so pressing any button closes not only its own dialog but every tracked dialog still
 * showing, and empties the list. The loading dialog has no buttons; dismiss() is the way this
 * class offers to close it.
 */
package com.calbedor.honghewap.config.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    /**
     * The list keeps each dialog, and the Context it was built with, reachable until dismiss()
     * clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static List<MaterialDialog> mDialogs = new ArrayList<>();

    public static void confirm(Context context, String title, String content,
                               final MaterialDialog.SingleButtonCallback callback){
        // show() returns the built dialog, so each dialog is added to the list only once it is
        // already on screen.
        mDialogs.add(new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        // The callback runs after dismiss, so a dialog it shows stays open.
                        dismiss();
                        callback.onClick(dialog, which);
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dismiss();
                    }
                })
                .show()
        );
    }

    public static void showMessage(Context context, String title, String content){
        mDialogs.add(new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dismiss();
                    }
                })
                .show()
        );
    }

    public static void showLoading(Context context, String title) {
        mDialogs.add(new MaterialDialog.Builder(context)
                .title(title)
                .content("请稍后...")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show()
        );
    }

    public static void showSexSelect(Context context, int curValue, final SexSelectListener listener) {

        // Values outside 0..3 show nothing. The preselected list index is curValue - 1: 1
        // preselects 男, 2 preselects 女, and 0 gives -1.
        if(curValue < 0 || curValue > 3) return;

        mDialogs.add(new MaterialDialog.Builder(context)
                .title("性别设置")
                .items("男", "女")
                .itemsCallbackSingleChoice(curValue - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // The chosen row is mapped back by its text: 男 reports 1 and any other row
                        // reports 2, the same codes curValue uses.
                        if(text.equals("男")){
                            listener.onSelected(1);
                        } else {
                            listener.onSelected(2);
                        }


                        // Returning true lets MaterialDialogs accept the selection.
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dismiss();
                    }
                })
                .show()
        );
    }

    /**
     * Synchronized so two calls cannot iterate and clear the list at once; dialogs no longer
     * showing are skipped but still dropped from the list.
     */
    public static synchronized void dismiss() {
        for (MaterialDialog dialog : mDialogs) {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
        mDialogs.clear();
    }

    public interface SexSelectListener {
        void onSelected(int sex);
    }
}

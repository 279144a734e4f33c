/*
 * Stores the font size level in its own preferences file and manages the app cache directory. The
 * dialog writes the level that getCurrentFontSize reads. The cache helpers do their file work on
 * the io scheduler through RxTransformUtil and call their listeners on the main thread.
 * formatFileSize turns the byte count from countDirSizeTask into display text.
 */
package com.calbedor.library.util;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbedor.library.application.TRSApplication;
import com.calbedor.library.rx.RxTransformUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * 设置：字号级别和应用缓存
 */
public class SettingUtil {
    private static final String SP_NAME = "trs_setting";
    private static final String KEY_FONT_SIZE = "font_size";
    /**
     * 字号级别1..3依次对应的文字
     */
    private static final String[] FONT_SIZE_LABELS = {"小", "中", "大"};

    /**
     * 字号选择对话框；选中后保存级别，再把选中的文字交给listener
     */
    public static void showSetFontSizeDialog(final Context context, final OnFontSizeSelectedListener listener) {
        // The dialog preselects the saved level minus one; before any choice the level is 0,
        // giving index -1, which leaves no item preselected.
        new MaterialDialog.Builder(context)
                .title("字体大小")
                .items(FONT_SIZE_LABELS)
                .itemsCallbackSingleChoice(getCurrentFontSize(context) - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which+1 keeps the stored value in 1..3, so picking the third item stores
                        // 3; apply writes in the background.
                        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_FONT_SIZE, which + 1).apply();
                        listener.onChange(text.toString());
                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .show();
    }

    /**
     * 字号级别：1 小，2 中，3 大；从未设置时为0
     */
    public static int getCurrentFontSize(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_FONT_SIZE, 0);
    }

    /**
     * 在io线程统计缓存目录的字节数，结果在主线程回调
     */
    public static void countDirSizeTask(final CountDirSizeListener listener) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // dirSize is called inside the callable, so the whole walk runs on the io thread.
                return dirSize(TRSApplication.app().getCacheDir());
            }
        }).compose(RxTransformUtil.<Long>defaultSchedulers()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long size) {
                listener.onResult(size);
            }
        });
    }

    /**
     * 在io线程删除缓存目录下的内容，完成后在主线程回调
     */
    public static void clearAppCache(final ClearCacheListener listener) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // listFiles gives null if the directory is missing or unreadable, and then nothing
                // is deleted; the cache directory itself is always kept.
                File[] files = TRSApplication.app().getCacheDir().listFiles();
                if (files != null) {
                    for (File file : files) {
                        delete(file);
                    }
                }
                // The value only signals completion, so the listener runs even if some deletions
                // failed.
                return true;
            }
        }).compose(RxTransformUtil.<Boolean>defaultSchedulers()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean done) {
                listener.onResult();
            }
        });
    }

    /**
     * 如 0 -> "0KB"，12800 -> "12.5KB"，1258291 -> "1.2MB"
     */
    public static String formatFileSize(long size) {
        // "0.#" keeps at most one decimal and drops a trailing zero; 2048 bytes gives "2KB".
        DecimalFormat format = new DecimalFormat("0.#");
        double kb = size / 1024d;
        // At 1024 KB and above the size switches to MB: 1258291 bytes is 1228.8 KB, and dividing
        // again gives 1.2 MB.
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        return format.format(kb / 1024) + "MB";
    }

    private static long dirSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file, so its length is counted; an unreadable
            // directory is treated the same way.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += dirSize(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete does not remove a non-empty directory;
        // the boolean result is ignored.
        file.delete();
    }

    public interface OnFontSizeSelectedListener {
        void onChange(String content);
    }

    public interface CountDirSizeListener {
        void onResult(long result);
    }

    public interface ClearCacheListener {
        void onResult();
    }
}

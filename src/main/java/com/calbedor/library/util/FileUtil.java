/*
 * Reads a bundled raw resource, named by a URL-like string, as UTF-8 text.
 */
package com.calbedor.library.util;

import android.content.Context;

import com.calbedor.library.Const;

import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * 文件读取工具
 */
public class FileUtil {

    /**
     * 读取打包的文件："raw://menu" 读取 res/raw/menu.json
     */
    public static String getString(Context context, String url) throws IOException {
        // The prefix is stripped by length only, so url must start with
        // Const.LOCAL_FILE_BASE_END_POINT; the rest is the resource name without an extension.
        String name = url.substring(Const.LOCAL_FILE_BASE_END_POINT.length());
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, which is reported as FileNotFoundException
        // with the full url.
        if (id == 0) {
            throw new FileNotFoundException(url);
        }
        try (BufferedSource source = Okio.buffer(Okio.source(context.getResources().openRawResource(id)))) {
            return source.readUtf8();
        }
    }
}

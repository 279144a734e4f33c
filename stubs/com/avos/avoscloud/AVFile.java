/*
 * Stand-in for the LeanCloud (AVOS) SDK's file: the stored file is the local file itself, and its
 * thumbnail URL is that file's URL with the requested size.
 */
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

public class AVFile {

    private final File mFile;

    private AVFile(File file) {
        this.mFile = file;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalFilePath) throws FileNotFoundException {
        File file = new File(absoluteLocalFilePath);
        if (!file.exists()) {
            throw new FileNotFoundException(absoluteLocalFilePath);
        }
        return new AVFile(file);
    }

    public void saveInBackground(SaveCallback callback) {
        callback.succeedLater();
    }

    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        return Uri.fromFile(mFile) + "?w=" + width + "&h=" + height;
    }
}

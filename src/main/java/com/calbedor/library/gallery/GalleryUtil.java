/*
 * Opens the GalleryFinal picker for one album image or the camera, and passes the result to the
 * caller's callback; the Context argument is not used by either method.
 */
package com.calbedor.library.gallery;

import android.content.Context;

import cn.finalteam.galleryfinal.GalleryFinal;

/**
 * 选择头像：从相册选一张或拍照
 */
public class GalleryUtil {
    /**
     * Each method uses its own fixed code, which keeps album picks (1000) and camera shots (1001)
     * apart as separate requests.
     */
    private static final int REQUEST_CODE_GALLERY = 1000;
    private static final int REQUEST_CODE_CAMERA = 1001;

    public static void openAvatarGallery(Context context, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, callback);
    }

    public static void openAvatarCamera(Context context, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, callback);
    }
}

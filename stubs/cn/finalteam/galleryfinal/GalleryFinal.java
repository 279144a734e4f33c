/*
 * Stand-in for GalleryFinal, the device's photo picker and camera. Opening keeps the request until
 * the device answers; deliverResult plays that answer to the pending callback.
 */
package cn.finalteam.galleryfinal;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
    }

    /**
     * The device's answer to the open request: the photos picked or taken.
     */
    public static void deliverResult(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        callback.onHanlderSuccess(sRequestCode, photos);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

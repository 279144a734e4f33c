/*
 * Stand-in for the LeanCloud (AVOS) SDK's save callback: done(null) when the save succeeded.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

public abstract class SaveCallback {

    public abstract void done(AVException e);

    /**
     * Reports a successful save on the main thread, as the SDK does after its request returns.
     */
    void succeedLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                done(null);
            }
        });
    }
}

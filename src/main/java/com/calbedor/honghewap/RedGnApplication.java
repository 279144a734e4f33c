/*
 * Runs app start-up. On API 24 and above it first replaces the StrictMode VM policy. Then, only in
 * the main process, it turns on AVOSCloud debug logging, starts ARouter with logging and debug
 * mode, sets up the Mob share SDK from manifest meta-data and registers the global MultiType
 * fallback. It also creates one typeface from the assets on first use and shares it across the
 * app.
 */
package com.calbedor.honghewap;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import com.alibaba.android.arouter.launcher.ARouter;
import com.avos.avoscloud.AVOSCloud;
import com.mob.MobSDK;
import com.calbedor.honghewap.config.util.RedGnMannager;
import com.calbedor.library.application.TRSApplication;

public class RedGnApplication extends TRSApplication {
    private static Typeface songTi;

    @Override
    public void onCreate() {
        super.onCreate();
        //重置StrictMode的VmPolicy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        initMainMannager(this);
    }

    private void initMainMannager(RedGnApplication redGnApplication) {
        RedGnMannager meiShanMannager = new RedGnMannager(redGnApplication);
        // Any extra process of the app also runs onCreate, and this check keeps SDK and router
        // setup to the main process only.
        if (meiShanMannager.inMainProcess()) {
            AVOSCloud.setDebugLogEnabled(true);
            initAVOS();
            //初始化：ARouter
            initARouter();
            //初始化分享SDK
            initShareSdk();
            //初始化MultiType
            MultiTypeInstaller.installGlobal();
        }
    }

    private void initAVOS() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String avosAppId = appInfo.metaData.getString("AVOS_APP_ID");
            String avosAppKey = appInfo.metaData.getString("AVOS_APP_KEY");
            // 初始化参数依次为 this, AppId, AppKey
            AVOSCloud.initialize(this, avosAppId, avosAppKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initARouter() {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }

    /**
     * 初始化的ShareSdk
     */
    public void initShareSdk() {

        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The key and secret come from the manifest's Mob-AppKey and Mob-AppSecret meta-data
            // entries; a NameNotFoundException for the app's own package is only printed.
            String shareSdkKey = appInfo.metaData.getString("Mob-AppKey");
            String shareSdkSecret = appInfo.metaData.getString("Mob-AppSecret");
            MobSDK.init(this, shareSdkKey, shareSdkSecret);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Typeface getSongTi() {
        // The font is created from the application's assets on the first call, and the cached
        // instance is returned on every call after that.
        if (songTi == null)
            songTi = Typeface.createFromAsset(app().getAssets(), "SongTi.TTF");
        return songTi;
    }
}

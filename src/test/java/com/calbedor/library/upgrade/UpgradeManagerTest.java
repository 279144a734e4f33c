/*
 * Checks UpgradeManager as MainActivity runs it once the window gains focus. The tests look at the
 * upgrade PopupWindow, taken as the shadow application's latest popup, at its text fields and
 * download button, and at how the installed version compares with the offered 1.1.0. Two tests
 * rewrite the installed package's versionName through the shadow PackageManager before building
 * MainActivity, so the check compares that name with the offered one.
 */
package com.calbedor.library.upgrade;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MainActivity;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeManagerTest extends AppTestCase {

    private static PopupWindow popupWindow() {
        // This stays null until some popup has shown, so tests can wait on it or assert that none
        // appeared.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A newer version shows the upgrade window; its download is fetched, fails the signature check, is deleted and offered again. */
    @Test
    public void newerVersionOffersTheDownloadAndRejectsAForeignPackage() throws Exception {
        // Gaining window focus is what starts the check here; the popup appears only after the
        // reply arrives, hence the wait.
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        waitUntil(() -> popupWindow() != null);
        assertTrue(popupWindow().isShowing());
        View popup = popupWindow().getContentView();
        assertEquals("红河州政府客户端新版本", text(popup, R.id.tv_upgrade_title));
        assertEquals("最新版本 : v 1.1.0", text(popup, R.id.tv_version));
        assertEquals("大小 : 3.6MB", text(popup, R.id.tv_apk_count));
        assertEquals("发布时间 : 2024-06-20", text(popup, R.id.tv_ptime));
        assertEquals("1. 新增政民互动民意调查栏目\n2. 优化新闻列表加载速度\n3. 修复已知问题", text(popup, R.id.tv_version_content));

        popup.findViewById(R.id.btn_upgrade).performClick();
        waitUntil(() -> text(popup, R.id.tv_notice).equals("安装包校验失败，请点击下载重试"));
        // Progress at 100 shows the download itself finished, so the failure notice came from the
        // package check that followed.
        assertEquals(100, ((ProgressBar) popup.findViewById(R.id.pgb_upgrade)).getProgress());
        // The button is visible again so the download can be retried.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_upgrade).getVisibility());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.calbedor.honghewap.apk");
        // The rejected package must be gone from the public Downloads directory.
        assertFalse(apk.exists());
    }

    /** The installed version shows no window, and a check that asks for a toast says it is the latest. */
    @Test
    public void sameVersionShowsNothingOrAToast() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Setting the installed versionName to the offered 1.1.0 makes the versions equal.
        installed.versionName = "1.1.0";
        shadowOf(pm).installPackage(installed);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        // The second argument asks for a toast when no newer version exists. Neither this check
        // nor the one started by window focus may open the window.
        new UpgradeManager(main).checkUpgrade(Constant.APP_UPGRADE_URL, true);
        waitUntil(() -> "已是最新版本".equals(latestToast()));
        assertNull(popupWindow());
    }

    /** An installed 1.0.10 is older than the offered 1.1.0, so the upgrade window shows. */
    @Test
    public void olderVersionWithATwoDigitPartIsOffered() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Compared part by part, 1 equals 1, then 0 is less than 1, which decides the result
        // before the 10 is reached, so the installed version is older.
        installed.versionName = "1.0.10";
        shadowOf(pm).installPackage(installed);
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        waitUntil(() -> popupWindow() != null);
        assertEquals("最新版本 : v 1.1.0", text(popupWindow().getContentView(), R.id.tv_version));
    }
}

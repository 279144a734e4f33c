/*
 * Tests SplashActivity's three-second countdown, the tap and Back exits, its reaction to a missing
 * network and its storage permission request. Before each test, RxJava's computation scheduler is
 * replaced by a TestScheduler, so time moves only through advanceTimeBy and the countdown can be
 * stepped exactly; AppTestCase resets the hooks afterwards. AskingSplash subclasses the activity
 * to record which annotated permission callback each answer reaches.
 */
package com.calbedor.honghewap;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.calbedor.honghewap.config.permission.annations.OnMPermissionDenied;
import com.calbedor.honghewap.config.permission.annations.OnMPermissionGranted;
import com.calbedor.honghewap.config.permission.annations.OnMPermissionNeverAskAgain;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestCase {

    /**
     * The two storage permissions, in the order the request is expected to list them.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * One clock for every scheduler the hook hands out, so all computation work in a test follows
     * it.
     */
    private final TestScheduler time = new TestScheduler();

    @Before
    public void useTestTime() {
        // Set before any activity is built, so any computation timer the splash starts uses the
        // test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
    }

    /**
     * setup runs create, start and resume, so the splash is fully started when this returns.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Copyright of this year; three seconds later the main screen opens and the splash finishes. */
    @Test
    public void opensMainAfterThreeSeconds() {
        SplashActivity splash = splash();
        String copyRight = ((TextView) splash.findViewById(R.id.tv_copy_right)).getText().toString();
        assertTrue(copyRight, copyRight.contains("© " + Calendar.getInstance().get(Calendar.YEAR) + " "));
        // At 2900 ms nothing has started yet; the next 100 ms brings the total to 3000 ms, and the
        // main screen must open.
        time.advanceTimeBy(2900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        time.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        openStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(latestToast());
    }

    /** A tap on the ring opens the main screen at once, Back leaves; neither lets the timer fire later. */
    @Test
    public void tapAndBackCancelTheTimer() {
        SplashActivity tapped = splash();
        tapped.findViewById(R.id.pb_splash).performClick();
        // The tap starts MainActivity without any advance of the clock.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tapped.isFinishing());
        SplashActivity left = splash();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        // Ten seconds is well past the three-second delay for both splashes, so a leftover timer
        // would have started a screen by now.
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    /** A splash destroyed before the three seconds, as on rotation, never opens the main screen. */
    @Test
    public void destroyedSplashDoesNotOpenMain() {
        // Tearing the activity down before any time passes, as a rotation does.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }

    /** Without a network the splash asks for one. */
    @Test
    public void noNetworkAsksToConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash();
        assertEquals("请连接网络", latestToast());
    }

    /** Storage permissions are asked for with code 110; each answer reaches its annotated method. */
    @Test
    public void permissionAnswersReachAnnotatedMethods() {
        AskingSplash splash = Robolectric.buildActivity(AskingSplash.class).setup().get();
        // Building the activity must already have requested STORAGE with request code 110.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(110, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Three answers to code 110: both granted gives "granted"; a denial while the rationale
        // flag is true gives "denied"; the same denial with the flag false gives "never". The
        // answer under code 7 matches no annotation and adds nothing, so exactly three entries
        // remain.
        splash.onRequestPermissionsResult(110, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        splash.onRequestPermissionsResult(110, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], false);
        splash.onRequestPermissionsResult(110, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        splash.onRequestPermissionsResult(7, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(Arrays.asList("granted", "denied", "never"), splash.answers);

        // With both permissions granted up front, no request is made and the granted method is
        // called directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AskingSplash allowed = Robolectric.buildActivity(AskingSplash.class).setup().get();
        assertNull(shadowOf(allowed).getLastRequestedPermission());
        assertEquals(Arrays.asList("granted"), allowed.answers);
    }

    /**
     * The callback methods are package-private and are reached only through their annotations
     * carrying code 110.
     */
    public static class AskingSplash extends SplashActivity {
        final List<String> answers = new ArrayList<>();

        @OnMPermissionGranted(110)
        void granted() {
            answers.add("granted");
        }

        @OnMPermissionDenied(110)
        void denied() {
            answers.add("denied");
        }

        @OnMPermissionNeverAskAgain(110)
        void neverAsk() {
            answers.add("never");
        }
    }
}

package com.calbedor.honghewap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.library.application.TRSViewFactory;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.rx.http.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import contentserver.ContentServer;
import rx.plugins.RxJavaHooks;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the content server stand-in runs (the JVM reaches it through the proxy
 * setting of the pom), and what the app keeps in static state across Robolectric's per-test
 * applications (routes, cached DAOs and HTTP services, bus subscribers, Rx hooks) is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startContentServer() {
        ContentServer.start(Integer.getInteger("content.port"));
    }

    @After
    public void clearStaticState() throws Exception {
        ARouter.getInstance().destroy();
        RxJavaHooks.reset();
        Field daos = DBUtil.class.getDeclaredField("mDaoMap");
        daos.setAccessible(true);
        ((Map<?, ?>) daos.get(null)).clear();
        Field bus = RxBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), new SerializedSubject<>(PublishSubject.create()));
        Field services = HttpService.class.getDeclaredField("mServiceMap");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(HttpService.getInstance())).clear();
    }

    /** Runs the main looper until the condition holds, as results of the app's worker threads arrive. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, skipping the system's permission request, or null. */
    protected static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The next activity the app started, opened as Android would. */
    protected static <T extends Activity> T openStarted(Class<T> activityClass) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Shows the fragment in an activity and returns its view. */
    protected static View show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Shows the fragment of a menu or channel type with its URL, made as the app makes it. */
    protected static View show(String type, String url) {
        return show(TRSViewFactory.createFragment(RuntimeEnvironment.getApplication(), type, url));
    }

    /** The shown view whose text is exactly the given one, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags upward across the view, as a user pulls a list for more. */
    protected static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

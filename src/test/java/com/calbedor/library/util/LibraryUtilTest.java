/*
 * Robolectric tests of three helpers: PopupWindowUtil's modal, force and normal popups (dimming,
 * Back, background, dismiss callback), ActivityStyleHelper's status-bar and swipe-back styling,
 * and TimeUtil's formatting of a time from an earlier year. Each test builds a fresh activity
 * through activity(), and the key and touch helpers feed it synthetic events. The dismissed
 * counter is an instance field, so its count builds up across the popups within one test; JUnit
 * creates a new instance for each test method, so every test starts at zero.
 */
package com.calbedor.library.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LibraryUtilTest extends AppTestCase {

    /**
     * Incremented by the dismiss callback of the modal and force popups, so it reads 1 after the
     * modal closes and 2 after the force window closes; the normal window passes null and adds
     * nothing.
     */
    private final AtomicInteger dismissed = new AtomicInteger();

    private static AppCompatActivity activity() {
        // setup() drives the activity through create, start and resume, so its window and decor
        // view exist before any popup or style is applied.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static float alpha(AppCompatActivity activity) {
        // 0.2 while a popup dims the activity and 1 once it is dismissed, as the assertions below
        // expect.
        return activity.getWindow().getAttributes().alpha;
    }

    private static void back(View content) {
        // Only the ACTION_DOWN half of a Back press is sent, so the checks rely on the popup
        // reacting to the key going down.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void touch(AppCompatActivity activity, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The y coordinate is fixed at 200 and only x varies, so each gesture is purely
        // horizontal; down time and event time share the same clock reading.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200, 0));
    }

    /** Modal, force and normal windows dim the activity until dismissed; only the modal one closes on Back. */
    @Test
    public void popupWindowsDimAndDismiss() {
        AppCompatActivity activity = activity();
        View decor = activity.getWindow().getDecorView();
        View content = new TextView(activity);
        PopupWindow modal = PopupWindowUtil.createModalWindow(activity, content, dismissed::incrementAndGet);
        // Checked right after creation, before showAtLocation, so the dimming happens when the
        // window is created and not when it is shown.
        assertEquals(0.2f, alpha(activity), 0f);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertTrue(modal.isFocusable());
        assertFalse(modal.isOutsideTouchable());
        modal.showAtLocation(decor, Gravity.CENTER, 0, 0);
        // Back goes to the content view inside the popup, so the key reaches the popup's own
        // handling.
        back(content);
        assertFalse(modal.isShowing());
        assertEquals(1f, alpha(activity), 0f);
        assertEquals(1, dismissed.get());

        View forced = new TextView(activity);
        PopupWindow force = PopupWindowUtil.createForceWindow(activity, forced, dismissed::incrementAndGet);
        force.showAtLocation(decor, Gravity.CENTER, 0, 0);
        // The force window ignores Back: it stays showing and keeps the activity dimmed until
        // dismiss() is called directly.
        back(forced);
        assertTrue(force.isShowing());
        assertEquals(0.2f, alpha(activity), 0f);
        assertNull(force.getBackground());
        force.dismiss();
        assertEquals(1f, alpha(activity), 0f);
        assertEquals(2, dismissed.get());

        // A null dismiss listener must be accepted, and dismissing still restores the alpha to 1.
        PopupWindow normal = PopupWindowUtil.createNormalWindow(activity, new TextView(activity), null);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) normal.getBackground()).getColor());
        normal.showAtLocation(decor, Gravity.CENTER, 0, 0);
        normal.dismiss();
        assertEquals(1f, alpha(activity), 0f);

        try {
            // An application context is not an Activity, so creation must throw
            // IllegalArgumentException; fail() is reached only if nothing is thrown.
            PopupWindowUtil.createNormalWindow(RuntimeEnvironment.getApplication(), new TextView(activity), null);
            fail("a window needs an Activity");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** transparentStatusBar clears the status bar; swipeBack finishes on a drag from the left edge past half the width only. */
    @Test
    public void activityStyles() throws Exception {
        AppCompatActivity activity = activity();
        View decor = activity.getWindow().getDecorView();
        ActivityStyleHelper.transparentStatusBar(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(flags, decor.getSystemUiVisibility() & flags);

        ActivityStyleHelper.swipeBack(activity);
        // Waits for layout to finish so that getWidth() below is the real width rather than 0.
        waitUntil(() -> !decor.isLayoutRequested());
        float width = decor.getWidth();
        // The drag starts at 30% of the width, away from the left edge, so even a move to 90% must
        // not finish the activity.
        touch(activity, MotionEvent.ACTION_DOWN, width * 0.3f);
        touch(activity, MotionEvent.ACTION_MOVE, width * 0.9f);
        touch(activity, MotionEvent.ACTION_UP, width * 0.9f);
        assertFalse(activity.isFinishing());
        // Starts 2 px from the left edge but lets go at 40% of the width, a drag of about 0.4 ×
        // width − 2, short of half the width.
        touch(activity, MotionEvent.ACTION_DOWN, 2);
        touch(activity, MotionEvent.ACTION_MOVE, width * 0.3f);
        touch(activity, MotionEvent.ACTION_UP, width * 0.4f);
        assertFalse(activity.isFinishing());
        // Starts 2 px from the edge, moves twice and lets go at 60%, a drag of about 0.6 × width −
        // 2, past half the width for any width above 20 px.
        touch(activity, MotionEvent.ACTION_DOWN, 2);
        touch(activity, MotionEvent.ACTION_MOVE, width * 0.3f);
        touch(activity, MotionEvent.ACTION_MOVE, width * 0.6f);
        touch(activity, MotionEvent.ACTION_UP, width * 0.6f);
        assertTrue(activity.isFinishing());
    }

    /** A time from an earlier year is formatted with its year. */
    @Test
    public void timeOfAnEarlierYearKeepsItsYear() {
        // 400 days is longer than any calendar year, so this time always falls in an earlier year
        // than now.
        long time = System.currentTimeMillis() - 400L * 24 * 60 * 60 * 1000;
        // The expected text is built with the default locale and a pattern that includes the year.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)), TimeUtil.format(time));
    }
}

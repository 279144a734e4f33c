/*
 * Robolectric tests of the main screen's bottom bar and the fragments it switches inside
 * frame_home's child fragment manager. Each tab's fragment is tagged with its position as a
 * string. The select helper clicks a bar item and waits for that fragment to be visible, which it
 * uses for every switch. The first test checks the bundled menu's titles and icons, that hidden
 * fragments keep their loaded rows, and that a ToggleEvent on RxBus returns to the first tab. The
 * second test posts a toggle after the activity is destroyed.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MainActivity;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.rxevent.ToggleEvent;
import com.calbedor.honghewap.view.cooperation.view.CoopertHomeNewsListFragment;
import com.calbedor.honghewap.view.open.view.OpenNewsListFragment;
import com.calbedor.honghewap.view.special.view.SpecialFragment;
import com.calbedor.library.rx.bus.RxBus;
import com.vincent.bottomnavigationbar.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    /**
     * A row from the open tab's list, used to tell whether that tab's loaded content survives
     * being hidden.
     */
    private static final String OPEN_ROW = "红河州人民政府关于2024年度政府信息公开工作的通知";

    private BottomNavigationBar bar;
    private FragmentManager tabs;

    /**
     * Clicks the bar item at position and waits until the fragment tagged with that position
     * exists and is visible, then returns it.
     */
    private Fragment select(int position) throws Exception {
        bar.getChildAt(position).performClick();
        waitUntil(() -> tabs.findFragmentByTag(String.valueOf(position)) != null
                && tabs.findFragmentByTag(String.valueOf(position)).isVisible());
        return tabs.findFragmentByTag(String.valueOf(position));
    }

    /** The bottom tabs follow the bundled menu; each tab shows its fragment, hidden ones keep their state. */
    @Test
    public void tabsComeFromMenuAndSwitchFragments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bar = main.findViewById(R.id.bnb);
        tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame_home).getChildFragmentManager();
        // The menu fills the bar asynchronously, so the test waits for all four items and the
        // first fragment.
        waitUntil(() -> bar.getChildCount() == 4 && tabs.findFragmentByTag("0") != null);

        String[] titles = {"首页", "政务公开", "政民互动", "专题"};
        int[] icons = {R.drawable.ic_tab_home, R.drawable.ic_tab_open, R.drawable.ic_tab_cooperation, R.drawable.ic_tab_special};
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of the compound drawables is the top drawable, where each item's icon sits.
            assertEquals(icons[i], shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
            assertEquals(i == 0, tab.isSelected());
        }
        Fragment home = tabs.findFragmentByTag("0");
        assertTrue(home instanceof HomeTabFragment);
        assertTrue(home.isVisible());

        Fragment open = select(1);
        assertTrue(open instanceof OpenNewsListFragment);
        assertTrue(home.isHidden());
        waitUntil(() -> findText(open.getView(), OPEN_ROW) != null);
        assertTrue(select(2) instanceof CoopertHomeNewsListFragment);
        assertTrue(open.isHidden());
        assertNull(findText(main.findViewById(R.id.frame_content), OPEN_ROW));
        assertTrue(select(3) instanceof SpecialFragment);

        // Selecting tab 1 again returns the same instance, and its row is still there without a
        // new load, so hidden tabs keep their state.
        assertSame(open, select(1));
        assertNotNull(findText(open.getView(), OPEN_ROW));
        assertTrue(tabs.findFragmentByTag("3").isHidden());
        assertTrue(bar.getChildAt(1).isSelected());

        // The toggle event switches back to tab 0 and moves the bar's selection with it.
        RxBus.getDefault().post(new ToggleEvent(null));
        waitUntil(home::isVisible);
        assertTrue(open.isHidden());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
        assertEquals(0, bar.getSelectedPosition());
    }

    /** A toggle posted after the main screen is gone no longer reaches its bottom tabs. */
    @Test
    public void closedTabsIgnoreToggle() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        bar = controller.get().findViewById(R.id.bnb);
        tabs = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_home).getChildFragmentManager();
        waitUntil(() -> bar.getChildCount() == 4 && tabs.findFragmentByTag("0") != null);
        select(1);
        // The test has no assertion after the post, so it passes as long as the toggle reaching a
        // destroyed screen throws nothing.
        controller.pause().stop().destroy();
        RxBus.getDefault().post(new ToggleEvent(null));
    }
}

/*
 * Robolectric tests of the channel picker, the SubscribeView shown in a PopupWindow from the home
 * tab's subscribe button. Its rows are the subscribed channels, a divider row "点击添加更多频道", then the
 * other channels. The main test taps, edits and drags rows, closes the picker with 返回, and then
 * checks the tab titles and the saved Channel rows. The fields home and picker carry state between
 * the helpers: home must be set before open() is called, and open() must run before rows() or
 * tap(). The second test opens the picker while the channel load never finishes.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MainActivity;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.view.home.model.Channel;
import com.calbedor.honghewap.widget.subscribe.ItemDragHelperCallback;
import com.calbedor.honghewap.widget.subscribe.SubscribeView;
import com.calbedor.library.application.TRSViewFactory;
import com.calbedor.library.database.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelPickerTest extends AppTestCase {

    /**
     * The HomeTabFragment whose tabs and subscribe button the helpers use; each test assigns it
     * first.
     */
    private HomeTabFragment home;
    /**
     * Set by open() from the latest popup's content view.
     */
    private SubscribeView picker;

    private PopupWindow open() throws Exception {
        home.getView().findViewById(R.id.layout_subscribe).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // The popup's content view is the picker itself, so later row lookups go through this
        // RecyclerView.
        picker = (SubscribeView) window.getContentView();
        return window;
    }

    /** The picker's rows after the header, in adapter order, once laid out. */
    private String rows() throws Exception {
        // Moves and taps change the adapter before layout catches up, so reading holders earlier
        // could pair positions with stale rows.
        waitUntil(() -> !picker.isLayoutRequested() && !picker.hasPendingAdapterUpdates());
        StringBuilder text = new StringBuilder();
        // Position 0 is a header and is skipped; each later itemView is a TextView, including the
        // divider row.
        for (int i = 1; i < picker.getAdapter().getItemCount(); i++) {
            text.append(((TextView) picker.findViewHolderForAdapterPosition(i).itemView).getText()).append(' ');
        }
        return text.toString().trim();
    }

    private void tap(String text) throws Exception {
        // After a move the rows are rebound, so the text is awaited before it is clicked.
        waitUntil(() -> findText(picker, text) != null);
        findText(picker, text).performClick();
    }

    private String tabs() {
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            text.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /** Tapping, editing and dragging in the picker; closing saves to the Channel table and the tabs follow. */
    @Test
    public void pickerMovesReordersAndSavesChannels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.layout_subscribe) != null);
        // The home tab is the child fragment tagged "0" inside frame_home.
        home = (HomeTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_home)
                .getChildFragmentManager().findFragmentByTag("0");
        waitUntil(() -> tabs().equals("红河要闻 县市动态 部门动态"));

        PopupWindow window = open();
        assertEquals("红河要闻 县市动态 部门动态 点击添加更多频道 通知公告 人事任免 便民服务", rows());
        // Outside edit mode, tapping an unsubscribed channel moves it to the end of the subscribed
        // part, just above the divider.
        tap("通知公告");
        assertEquals("红河要闻 县市动态 部门动态 通知公告 点击添加更多频道 人事任免 便民服务", rows());
        tap("编辑");
        waitUntil(() -> findText(picker, "完成") != null);
        // In edit mode, tapping 红河要闻 leaves it in place, while tapping 部门动态 moves it below the
        // divider to the end of the list.
        tap("红河要闻");
        tap("部门动态");
        assertEquals("红河要闻 县市动态 通知公告 点击添加更多频道 人事任免 便民服务 部门动态", rows());

        // Holder 3 (通知公告, subscribed) can be dragged, while holder 5 (人事任免, below the divider)
        // gets no movement flags. A move onto a lower row is refused, and a move onto holder 1
        // puts 通知公告 first.
        ItemDragHelperCallback drag = new ItemDragHelperCallback();
        RecyclerView.ViewHolder first = picker.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder moved = picker.findViewHolderForAdapterPosition(3);
        RecyclerView.ViewHolder other = picker.findViewHolderForAdapterPosition(5);
        assertNotEquals(0, drag.getMovementFlags(picker, moved));
        assertEquals(0, drag.getMovementFlags(picker, other));
        assertFalse(drag.onMove(picker, moved, other));
        assertTrue(drag.onMove(picker, moved, first));
        assertEquals("通知公告 红河要闻 县市动态 点击添加更多频道 人事任免 便民服务 部门动态", rows());

        // Closing saves the subscribed order, and the tabs then follow it.
        tap("返回");
        assertFalse(window.isShowing());
        assertEquals("通知公告 红河要闻 县市动态", tabs());
        List<String> saved = new ArrayList<>();
        // The saved rows are those that are fixed or subscribed, sorted by sort in ascending
        // order.
        for (Object row : DBUtil.builder(Channel.class.getName()).orderBy("sort", true)
                .where().eq("isFix", 1).or().eq("isSubscrible", 1).query()) {
            saved.add(((Channel) row).getTitle());
        }
        assertEquals("[通知公告, 红河要闻, 县市动态]", saved.toString());

        window = open();
        // After reopening, 部门动态 sits first below the divider instead of last, so the lower part is
        // rebuilt in its own order.
        assertEquals("通知公告 红河要闻 县市动态 点击添加更多频道 部门动态 人事任免 便民服务", rows());
        // Tapping a subscribed channel outside edit mode closes the picker and jumps to its tab.
        // 县市动态 is third, so both the pager and the tabs must reach index 2.
        tap("县市动态");
        assertFalse(window.isShowing());
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        waitUntil(() -> pager.getCurrentItem() == 2 && ((TabLayout) home.getView().findViewById(R.id.tabs)).getSelectedTabPosition() == 2);
    }

    /** The picker opens while the channels are still loading. */
    @Test
    public void pickerOpensWhileChannelsLoad() throws Exception {
        // Each IO scheduler becomes a new TestScheduler that is never triggered, so the channel
        // load never completes and only the divider row shows.
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        home = (HomeTabFragment) TRSViewFactory.createFragment(RuntimeEnvironment.getApplication(), "1000", Constant.RAW_HOME_TAB_URL);
        show(home);
        open();
        assertEquals("点击添加更多频道", rows());
    }
}

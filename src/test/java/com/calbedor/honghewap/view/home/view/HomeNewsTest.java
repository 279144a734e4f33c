package com.calbedor.honghewap.view.home.view;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MainActivity;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.view.home.model.Channel;
import com.calbedor.honghewap.view.news.view.OrlWebViewActivity;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.widget.RetainableTabLayout;
import com.j256.ormlite.dao.Dao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class HomeNewsTest extends AppTestCase {
    private static final String FEED = "http://www.hh.gov.cn/app/%s/index.json";

    private static Channel channel(int id, String title, int isFix, long sort) {
        Channel channel = new Channel();
        channel.setChannelId(id);
        channel.setTitle(title);
        channel.setIsFix(isFix);
        channel.setSort(sort);
        return channel;
    }

    private static List<String> tabs(View root) {
        RetainableTabLayout tabs = root.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static RecyclerView.ViewHolder scrollTo(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** First start: raw://home_tab fills the channel table, fixed and subscribed channels become tabs, each tab shows its feed by showType, a tapped row opens its page. */
    @Test
    public void firstStartShowsChannelTabsAndTheirFeeds() throws Exception {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(root, "州人民政府常务会议研究部署近期重点工作") != null);
        assertEquals(6, DBUtil.all(Channel.class.getName()).size());
        assertEquals(Arrays.asList("红河要闻", "县市动态", "部门动态"), tabs(root));
        View row = findText(root, "州人民政府常务会议研究部署近期重点工作");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            rows.add(scrollTo(list, i).getClass().getEnclosingClass().getSimpleName().replace("ViewProvider", ""));
            if (i == 0) {
                assertNotNull(findText(list, "红河州召开2024年重点项目建设推进会"));
            }
        }
        assertEquals(Arrays.asList("NewsTopic", "NewsText", "NewsImageLeftText", "NewsOneGalleryLinear",
                "NewsGalleryLinear", "NewsImportance", "NewsSort", "NewsText", "NewsImageLeftText"), rows);
        scrollTo(list, 3).itemView.performClick();
        assertEquals("http://www.hh.gov.cn/hhyw/202406/t20240614_1013.html",
                openStarted(OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));
        ((RetainableTabLayout) root.findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil(() -> findText(root, "蒙自市推进城市更新改造项目") != null);
    }

    /** Stored channels keep sort and subscription and take the list's titles; new ones go to the end; ones the list lacks are deleted. */
    @Test
    public void storedChannelsAreMergedWithTheList() throws Exception {
        Dao<Channel, Integer> dao = DBUtil.getDao(Channel.class.getName());
        dao.create(channel(1, "旧标题", 1, 9));
        dao.create(channel(6, "便民服务", 0, 0));
        dao.create(channel(99, "停办频道", 1, 1));
        View root = show("1000", Constant.RAW_HOME_TAB_URL);
        waitUntil(() -> tabs(root).size() > 0);
        assertEquals(Arrays.asList("便民服务", "县市动态", "部门动态", "红河要闻"), tabs(root));
        assertEquals(6, dao.countOf());
        assertNull(dao.queryForId(99));
        assertEquals("红河要闻", dao.queryForId(1).getTitle());
        assertEquals(9, dao.queryForId(1).getSort());
        assertEquals(4, dao.queryForId(2).getSort());
        assertEquals(7, dao.queryForId(5).getSort());
    }

    /** Load more appends page 2 and stops after the last page; a pull at the top reloads the first page. */
    @Test
    public void feedPagesUntilTheLastAndPullRefreshes() throws Exception {
        View root = show("1001", String.format(FEED, "hhyw"));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        SmartRefreshLayout ptr = root.findViewById(R.id.ptr);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        scrollTo(list, 8);
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        assertNotNull(findText(scrollTo(list, 14).itemView, "红河州新增3个国家级农业产业强镇"));
        waitUntil(() -> !ptr.isLoading());
        assertEquals(15, list.getAdapter().getItemCount());
        assertNull(latestToast());

        scrollTo(list, 0);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 200, 0));
        waitUntil(() -> list.getAdapter().getItemCount() == 9 && !ptr.isRefreshing());
    }

    /** A failed second page keeps the first page's rows and only shows a toast. */
    @Test
    public void failedLoadMoreKeepsRows() throws Exception {
        View root = show("1001", String.format(FEED, "hhyw"));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        ContentServer.start(Integer.getInteger("content.port")).stop();
        scrollTo(list, 8);
        waitUntil(() -> latestToast() != null);
        assertNotNull(findText(root, "河口口岸进出口货运量持续增长"));
        assertEquals(9, list.getAdapter().getItemCount());
    }

    /** An empty feed shows the empty view; a failed first page shows the error view and its retry loads again. */
    @Test
    public void emptyFeedAndFailedFirstPageShowTheirViews() throws Exception {
        View empty = show("1001", String.format(FEED, "rsrm"));
        waitUntil(() -> empty.findViewById(R.id.lib_status_empty).getVisibility() == View.VISIBLE);

        ContentServer.start(Integer.getInteger("content.port")).stop();
        View failed = show("1001", String.format(FEED, "tzgg"));
        waitUntil(() -> failed.findViewById(R.id.lib_status_error).getVisibility() == View.VISIBLE);
        ContentServer.start(Integer.getInteger("content.port"));
        failed.findViewById(R.id.lib_status_retry).performClick();
        waitUntil(() -> findText(failed, "关于开展2024年红河州政府网站普查工作的通知") != null);
    }
}

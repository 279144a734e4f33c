/*
 * Tests MTRSListFragment's paging through Collected, a subclass that loads ten collected rows per
 * page from MyCollectDao and records each page index it is asked for. Each test stores fourteen
 * rows, which makes two pages, and scrolling to the last loaded row asks for the next page. One
 * test makes the second page fail. The other pages to the end, then removes a row with its trash
 * button and watches the bus.
 */
package com.calbedor.honghewap.config.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MyCollectDao;
import com.calbedor.honghewap.module.model.CollectNews;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.honghewap.view.read.adapter.RecyclerViewAdapter;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.rx.bus.RxBus;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@Config(qualifiers = "w320dp-h360dp")
public class MTRSListFragmentTest extends AppTestCase {

    /** A caller's list of the collected news, ten a page from the collection table. */
    public static class Collected extends MTRSListFragment {
        final List<Integer> loads = new ArrayList<>();
        private final MyCollectDao dao = new MyCollectDao();

        @Override
        public void onLoad(int pageIndex) {
            loads.add(pageIndex);
            // Loads synchronously and hands the page straight back to the base class.
            onLoadSuccess(pageIndex, dao.get(pageIndex, 10));
        }

        @Override
        protected int getPageTotal() {
            // Ceiling division: 14 rows give (14 + 9) / 10 = 2 pages, 10 rows give 1 and 0 rows
            // give 0.
            return (int) (dao.getCount() + 9) / 10;
        }

        @Override
        protected void registerTypes(RecyclerViewAdapter adapter) {
        }

        @Override
        protected RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(getContext());
        }

        @Override
        protected RecyclerView.ItemDecoration getItemDecoration() {
            return null;
        }

        @Override
        protected List getPreLoadData() {
            // Switches preloading off and supplies no preloaded rows.
            setNeedPreLoading(false);
            return null;
        }
    }

    /** The collected list whose second page fails to load. */
    public static class SecondPageFails extends Collected {
        @Override
        public void onLoad(int pageIndex) {
            // Page 0 loads normally; any later page reports an error instead.
            if (pageIndex == 0) {
                super.onLoad(pageIndex);
            } else {
                onLoadError(new Exception("加载失败"));
            }
        }
    }

    /** A failed second page keeps the first page's rows and only shows a toast. */
    @Test
    public void failedSecondPageKeepsRows() throws Exception {
        List<CollectNews> rows = new ArrayList<>();
        // Each row gets a distinct collect time. Row 14 shows on the first page and row 1 only on
        // the second, so rows appear newest first.
        for (int i = 1; i <= 14; i++) {
            CollectNews news = new CollectNews();
            news.setDocId(i);
            news.setDocTitle("收藏 " + i);
            news.setDocTime("2024-06-18 10:00:00");
            news.setCollectTime(i);
            rows.add(news);
        }
        DBUtil.addAll(MyCollectDao.DAONAME, rows);
        View root = show(new SecondPageFails());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil(() -> findText(root, "收藏 14") != null);
        // Index 9 is the last of the ten loaded rows, so scrolling there asks for page 1, which
        // fails.
        list.scrollToPosition(9);
        waitUntil(() -> "加载失败".equals(latestToast()));
        assertNotNull(findText(root, "收藏 5"));
        // The error leaves the count at ten, with rows 14 down to 5 still in place.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Collected rows page in until the page count; a row's trash removes it and posts UpdateCollect with it. */
    @Test
    public void rowsPageUntilCountAndTrashRemovesRow() throws Exception {
        List<CollectNews> rows = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            CollectNews news = new CollectNews();
            news.setDocId(i);
            news.setDocTitle("收藏 " + i);
            news.setDocSource("红河日报");
            news.setDocTime("2024-06-18 10:00:00");
            news.setCollectTime(i);
            rows.add(news);
        }
        DBUtil.addAll(MyCollectDao.DAONAME, rows);
        List<CollectNews> posted = new ArrayList<>();
        RxBus.getDefault().toObserverable(UpdateEventMannager.UpdateCollect.class)
                .subscribe(event -> posted.add(event.getCollectNews()));

        Collected fragment = new Collected();
        View root = show(fragment);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil(() -> findText(root, "收藏 14") != null);
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        // Page 1 adds the last four rows: 10 + 4 = 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // At the end of the last page nothing more is requested, so loads stays [0, 1] because
        // getPageTotal is 2.
        list.scrollToPosition(13);
        // Also waits for layout to settle, so any further load would already have been requested.
        waitUntil(() -> findText(root, "收藏 1") != null && !list.isLayoutRequested());
        assertEquals("[0, 1]", fragment.loads.toString());

        // The text view's grandparent is taken as the row that holds the trash button.
        View row = (View) findText(root, "收藏 3").getParent().getParent();
        row.findViewById(R.id.trash).performClick();
        waitUntil(() -> findText(root, "收藏 3") == null);
        assertEquals(13, list.getAdapter().getItemCount());
        // Exactly one UpdateCollect event, carrying the removed row.
        assertEquals(1, posted.size());
        assertEquals("收藏 3", posted.get(0).getDocTitle());
    }
}

/*
 * Drives SearchActivity's result pane through Robolectric. search() types a keyword and fires the
 * keyboard's search action. title() reads a row's headline after scrolling to it, and reaching the
 * last loaded row that way also starts the next page. Each test builds its own activity and checks
 * the pane's visibility, the stored history, page sizes and load-more state, with waitUntil
 * polling until replies arrive. Two tests stop the content server on the port given by the
 * content.port system property to force failures, then start it again to recover.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MySearchDao;
import com.calbedor.honghewap.view.home.model.History;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import contentserver.ContentServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchResultFragmentTest extends AppTestCase {

    private static void search(SearchActivity activity, String keyword) {
        EditText editor = activity.findViewById(R.id.et_keyword);
        editor.setText(keyword);
        // Calling onEditorAction runs the listener that the keyboard's search key would reach, so
        // the empty-keyword check and the history saving happen as they would for a user.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String title(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // RecyclerView binds rows only after a layout pass, so the holder stays null for a while
        // after scrolling and reading it at once would throw.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_news_title)).getText().toString();
    }

    /** An empty keyword is refused with a toast; a keyword is kept in the history and gives 15 results a page, page 2 appended on load more. */
    @Test
    public void keywordGivesPagedResultsAndGoesIntoHistory() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View result = activity.findViewById(R.id.fl_result);
        RecyclerView list = result.findViewById(R.id.recyclerView);

        search(activity, "");
        assertEquals("搜索关键词不能为空", latestToast());
        assertEquals(View.GONE, result.getVisibility());
        // A refused search must not be stored, so the history is still empty here.
        assertTrue(new MySearchDao().getHistoryList().isEmpty());

        search(activity, "红河");
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tips_wrap).getVisibility());
        History history = new MySearchDao().getHistoryList().get(0);
        assertEquals("红河", history.getContent());
        // Pages hold 15 rows. Scrolling to row 14, the last row of page one, triggers load more,
        // and the count reaches 30 once page two is appended. Row 15 is then the first row of page
        // two.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("红河州召开2024年重点项目建设推进会", title(list, 0));
        title(list, 14);
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("红河州公共资源交易目录（2024年版）", title(list, 15));
    }

    /** Load more past the page limit ends at once and leaves the results shown. */
    @Test
    public void loadMoreEndsAtThePageLimit() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View result = activity.findViewById(R.id.fl_result);
        RecyclerView list = result.findViewById(R.id.recyclerView);
        SmartRefreshLayout ptr = result.findViewById(R.id.ptr);
        search(activity, "蒙自");
        // This keyword gives 4 rows, so title(list, 3) reaches the last row and with it the first
        // load more.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        title(list, 3);
        // There are twelve pull-ups, and the index names the page each one asks for. Waiting for
        // the previous load to end first means each pull-up must start a fresh load of its own.
        for (int page = 3; page <= 14; page++) {
            waitUntil(() -> !ptr.isLoading());
            pullUp(ptr);
            assertTrue(ptr.isLoading());
        }
        // The thirteenth pull-up, past page 14, must not start a load.
        waitUntil(() -> !ptr.isLoading());
        pullUp(ptr);
        assertFalse(ptr.isLoading());
        assertEquals(View.VISIBLE, ptr.getVisibility());
    }

    /** A failed load more ends with the error view; its retry shows the results again. */
    @Test
    public void failedLoadMoreShowsErrorAndRetryShowsResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View result = activity.findViewById(R.id.fl_result);
        RecyclerView list = result.findViewById(R.id.recyclerView);
        SmartRefreshLayout ptr = result.findViewById(R.id.ptr);
        search(activity, "红河");
        waitUntil(() -> list.getAdapter().getItemCount() == 15);

        // Integer.getInteger returns null when the property is unset, and unboxing that into an
        // int throws, so the run must define content.port.
        int port = Integer.getInteger("content.port");
        // Starting and at once stopping the server leaves nothing answering on the port, so the
        // page-two request made by reaching row 14 fails.
        ContentServer.start(port).stop();
        title(list, 14);
        waitUntil(() -> findText(result, "加载失败") != null);
        assertFalse(ptr.isLoading());

        ContentServer.start(port);
        findText(result, "点击重试").performClick();
        // The layout turning visible again shows that the error view has given way to the reloaded
        // results.
        waitUntil(() -> ptr.getVisibility() == View.VISIBLE);
        assertEquals("红河州召开2024年重点项目建设推进会", title(list, 0));
    }

    /** A second search before the first one's reply shows the second keyword's results alone. */
    @Test
    public void newSearchDropsTheEarlierReply() throws Exception {
        // With IO work run on the calling thread, both requests run inside the two search() calls
        // back to back. The first keyword would give 15 rows and the second 4, so a count of
        // exactly 4 shows that only the second reply reached the list.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fl_result).findViewById(R.id.recyclerView);
        search(activity, "红河");
        search(activity, "蒙自");
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}

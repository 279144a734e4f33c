/*
 * Robolectric tests of the interaction tab, built from the COOP_ZFHD_MENU address. One test reads
 * the area titles over the paged message list, opens an area as a CooperNewsActivity whose
 * clickType picks messages or questionnaires, and opens a row as an OrlWebViewActivity whose
 * orlMUrl is a detail address carrying the row's id. Another holds work scheduled on the IO
 * scheduler so that the areas arrive after the first page. The last checks that a one-page
 * questionnaire list never asks for a second page. The scrollTo and text helpers are shared by all
 * three tests.
 */
package com.calbedor.honghewap.view.cooperation.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.view.news.view.OrlWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class CooperationTest extends AppTestCase {

    /**
     * A RecyclerView only has view holders for laid-out positions, so it scrolls first and then
     * polls until the holder exists, which means the returned holder is not null.
     */
    private static RecyclerView.ViewHolder scrollTo(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The interaction tab shows the five areas over the paged messages; an area opens its list: messages for type 11, questionnaires for 13. */
    @Test
    public void areasOpenMessagesAndQuestionnaires() throws Exception {
        View root = show("3000", Constant.COOP_ZFHD_MENU);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The first page of messages holds 10 rows, and it must be in place before the areas are
        // read and before load more is tested.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        RecyclerView areas = root.findViewById(R.id.top_recyclerView);
        List<String> titles = new ArrayList<>();
        // Each area is scrolled into view because its holder, and so its title, exists only once
        // it is laid out.
        for (int i = 0; i < areas.getAdapter().getItemCount(); i++) {
            titles.add(text(scrollTo(areas, i).itemView, R.id.tv_title));
        }
        assertEquals(Arrays.asList("州长信箱", "部门信箱", "县市信箱", "投诉举报", "民意调查"), titles);
        assertNotNull(findText(list, "建议增加蒙自城区公交线路"));
        // Reaching the last of the 10 rows starts load more, and the second page adds 8 rows,
        // giving 10 + 8 = 18.
        scrollTo(list, 9);
        waitUntil(() -> list.getAdapter().getItemCount() == 18);

        // Area 0 opens the messages list (type 11), and area 4 further down opens the
        // questionnaires (type 13).
        scrollTo(areas, 0).itemView.performClick();
        CooperNewsActivity messages = openStarted(CooperNewsActivity.class);
        assertEquals(11, messages.clickType);
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        View first = scrollTo(rows, 0).itemView;
        assertEquals("建议增加蒙自城区公交线路", text(first, R.id.tv_news_title));
        assertEquals("2024/06/18", text(first, R.id.tv_news_date));
        first.performClick();
        // The detail address is COOP_LXXD_DETAIL followed by "&dataId=" and the id of the tapped
        // row.
        assertEquals(Constant.COOP_LXXD_DETAIL + "&dataId=11001",
                openStarted(OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));

        scrollTo(areas, 4).itemView.performClick();
        CooperNewsActivity questionnaires = openStarted(CooperNewsActivity.class);
        assertEquals(13, questionnaires.clickType);
        RecyclerView forms = questionnaires.findViewById(R.id.recyclerView);
        waitUntil(() -> forms.getAdapter().getItemCount() == 4);
        View form = scrollTo(forms, 0).itemView;
        assertEquals("红河州政务服务满意度调查", text(form, R.id.tv_news_title));
        assertEquals("政务服务", text(form, R.id.tv_news_group));
        // A questionnaire opens from its join button, not from a tap on the row, and its address
        // carries questionnaireId rather than dataId.
        form.findViewById(R.id.tv_news_join).performClick();
        assertEquals(Constant.COOP_MYDC_DETAIL + "&questionnaireId=12001",
                openStarted(OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));
    }

    /** Areas that arrive after the first page of messages still show above it. */
    @Test
    public void areasArrivingAfterTheFirstPageShow() throws Exception {
        // While show() builds the screen, every IO scheduler is swapped for held, so work
        // subscribed then waits until triggerActions. Setting the hook back to null lets later
        // requests run normally. The messages are expected to reach 10 before the held work is
        // released, so the areas arrive second.
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> held);
        View root = show("3000", Constant.COOP_ZFHD_MENU);
        RxJavaHooks.setOnIOScheduler(null);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        held.triggerActions();
        RecyclerView areas = root.findViewById(R.id.top_recyclerView);
        waitUntil(() -> areas.getAdapter().getItemCount() == 5);
        assertEquals("州长信箱", text(scrollTo(areas, 0).itemView, R.id.tv_title));
    }

    /** The four questionnaires are one page, so load more at their end asks for no other page. */
    @Test
    public void questionnairesEndAfterTheirOnlyPage() throws Exception {
        // The list fragment is created directly, without the tab, from the menu address with its
        // appId changed, and with type 13.
        View root = show(CooperNewsListFragment.newInstance(Constant.COOP_ZFHD_MENU.replace("appId=5", "appId=6"), 13));
        RecyclerView forms = root.findViewById(R.id.recyclerView);
        SmartRefreshLayout ptr = root.findViewById(R.id.ptr);
        waitUntil(() -> forms.getAdapter().getItemCount() == 4);
        // Scrolling to the last of the four rows may start a load more, so the test waits for it
        // to end. A manual pull-up must then not start loading, because no page follows.
        scrollTo(forms, 3);
        waitUntil(() -> !ptr.isLoading());
        pullUp(ptr);
        assertFalse(ptr.isLoading());
    }
}

/*
 * Checks the open-government tab that AppTestCase.show builds from a tab id and a feed URL: its
 * list rows and its four entry buttons. Three entries start OpeanNewsActivity with different
 * content, and the fourth starts OpenExamineActivity. Each started screen is fetched with
 * openStarted and checked for its header title and its loaded content, with waitUntil polling
 * until replies arrive. The examine screen is followed down to the URL extra it hands to
 * OrlWebViewActivity.
 */
package com.calbedor.honghewap.view.open.view;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.view.news.view.OrlWebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class OpenNewsTest extends AppTestCase {

    private static View content(Activity activity) {
        // The decor view covers the whole window, so findText also searches headers and tabs.
        return activity.getWindow().getDecorView();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.login_head_title)).getText().toString();
    }

    /** The open tab lists its rows; its entries open the importance list, the catalog tabs, the leader grid and the examine screen, whose entries open the news page. */
    @Test
    public void openTabListsRowsAndItsEntriesOpenTheirScreens() throws Exception {
        View root = show("2000", Constant.RAW_MENU_OPEN_URL);
        waitUntil(() -> findText(root, "红河州人民政府关于2024年度政府信息公开工作的通知") != null);
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        root.findViewById(R.id.open_item_importance).performClick();
        OpeanNewsActivity importance = openStarted(OpeanNewsActivity.class);
        assertEquals("重点领域", title(importance));
        waitUntil(() -> findText(content(importance), "财政预决算") != null);

        // The catalog screen's header title is not checked; its tab labels are read in order
        // instead.
        root.findViewById(R.id.open_item_catalog).performClick();
        OpeanNewsActivity catalog = openStarted(OpeanNewsActivity.class);
        waitUntil(() -> findText(content(catalog), "州人民政府第三十次常务会议纪要") != null);
        TabLayout tabs = catalog.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" instead of throwing, so a missing
            // label fails the list comparison.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("政府会议", "规划计划", "政府文件", "政策解读"), titles);

        root.findViewById(R.id.open_item_leader).performClick();
        OpeanNewsActivity leaders = openStarted(OpeanNewsActivity.class);
        assertEquals("政府领导", title(leaders));
        waitUntil(() -> findText(content(leaders), "李文华") != null);
        RecyclerView grid = leaders.findViewById(R.id.recyclerView);
        // Six leaders in three spans lay out as two rows of three.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        root.findViewById(R.id.open_item_examine).performClick();
        OpenExamineActivity examine = openStarted(OpenExamineActivity.class);
        assertEquals("依申请公开", title(examine));
        // The order of mClickUrl ties each entry to its URL: index 0 for the need entry and index
        // 1 for the search entry, matching the two clicks below.
        assertEquals(Arrays.asList(Constant.OPEN_EXAMINE_NEED, Constant.OPEN_EXAMINE_SEARCH), examine.mClickUrl);
        examine.findViewById(R.id.open_item_examine_need).performClick();
        // Each entry passes its URL to OrlWebViewActivity under the extra key orlMUrl.
        assertEquals(Constant.OPEN_EXAMINE_NEED, openStarted(OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));
        examine.findViewById(R.id.open_item_examine_search).performClick();
        assertEquals(Constant.OPEN_EXAMINE_SEARCH, openStarted(OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));
    }

    /** A list that fails to load shows the error view. */
    @Test
    public void failedListShowsTheErrorView() throws Exception {
        // This feed URL has no data behind it, so the list's load fails.
        View root = show("2000", "http://www.hh.gov.cn/app/none/index.json");
        waitUntil(() -> findText(root, "加载失败") != null);
    }
}

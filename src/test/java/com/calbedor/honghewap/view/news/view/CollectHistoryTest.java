/*
 * Opens news pages through the app's router and checks what they leave behind: the collection
 * store, the visit history and the text-zoom setting. open() builds a minimal NewsItem, routes it
 * with Navgitor.rdirect and returns the X5WebViewActivity that started. The collection and history
 * screens are then reached by ARouter path and read through titles(), and deleteRow() drives their
 * long-press delete. The font test subscribes to RxBus before opening a page so that the
 * size-change event is recorded.
 */
package com.calbedor.honghewap.view.news.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.honghewap.view.read.view.CollectionActivity;
import com.calbedor.honghewap.view.read.view.HistroyActivity;
import com.calbedor.library.rx.bus.RxBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CollectHistoryTest extends AppTestCase {

    private static X5WebViewActivity open(int docId, String title) {
        NewsItem item = new NewsItem();
        item.setDocId(docId);
        item.setDocTitle(title);
        item.setDocSource("红河日报");
        // docId sets both the id and the URL, so distinct docIds are distinct items and reopening
        // a docId opens the same item again.
        item.setDocUrl("http://www.hh.gov.cn/app/hhyw/202406/t" + docId + ".html");
        item.setClickType(1);
        Navgitor.rdirect(1, item);
        return openStarted(X5WebViewActivity.class);
    }

    private static List<String> titles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the rows laid out on screen, not the adapter's items, so
        // titles() sees the whole list only while it fits. The lists here have at most two rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return titles;
    }

    private static void deleteRow(Activity screen, String title) {
        View row = findText(screen.getWindow().getDecorView(), title);
        // findText returns the label deep inside a row. Climbing until the parent is the
        // RecyclerView lands on the row's root view, the one that takes the long press. If the
        // title is not on screen, row is null and this loop throws.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The long press opens a MaterialDialog, and its positive button confirms the delete.
        row.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** 收藏 adds a news item once; the collections list them newest first and a long press deletes one. */
    @Test
    public void collectionsNewestFirstAndDeletable() throws Exception {
        View collect = open(11, "州政府常务会议").findViewById(R.id.comment_collection_tv);
        collect.performClick();
        assertEquals("收藏成功", latestToast());
        // A second click on the same item must report it as already collected and add nothing.
        collect.performClick();
        assertEquals("已收藏", latestToast());
        open(12, "红河州营商环境").findViewById(R.id.comment_collection_tv).performClick();
        assertEquals("收藏成功", latestToast());

        ARouter.getInstance().build("/left/collect").navigation();
        CollectionActivity collections = openStarted(CollectionActivity.class);
        // Item 12 was collected after item 11, so it must be listed first.
        waitUntil(() -> titles(collections).equals(Arrays.asList("红河州营商环境", "州政府常务会议")));
        deleteRow(collections, "州政府常务会议");
        waitUntil(() -> titles(collections).equals(Arrays.asList("红河州营商环境")));
    }

    /** Opening news pages records one history row per item, newest visit first; a long press deletes one. */
    @Test
    public void historyOneRowPerItemNewestFirst() throws Exception {
        open(21, "蒙自市动态");
        open(22, "个旧市动态");
        // Reopening docId 21 after 22 must move its row to the top instead of adding a second one.
        // That leaves two rows, with 21 first.
        open(21, "蒙自市动态");

        ARouter.getInstance().build("/left/histroy").navigation();
        HistroyActivity history = openStarted(HistroyActivity.class);
        waitUntil(() -> titles(history).equals(Arrays.asList("蒙自市动态", "个旧市动态")));
        deleteRow(history, "个旧市动态");
        waitUntil(() -> titles(history).equals(Arrays.asList("蒙自市动态")));
    }

    /** Picking 大 on a news page zooms its text to 120%, tells the app, and later pages open zoomed. */
    @Test
    public void fontSizeZoomsTheWebView() throws Exception {
        List<Object> changes = new ArrayList<>();
        // The subscription is made before any page opens, so the event from the font pick lands in
        // changes.
        RxBus.getDefault().toObserverable(UpdateEventMannager.UpdateSizeChange.class).subscribe(changes::add);
        X5WebViewActivity page = open(31, "红河州新闻");
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(100, web.getSettings().getTextZoom());
        page.findViewById(R.id.comment_size_tv).performClick();
        View fonts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> findText(fonts, "大") != null);
        ((View) findText(fonts, "大").getParent()).performClick();
        assertEquals(120, web.getSettings().getTextZoom());
        // One pick must post exactly one UpdateSizeChange.
        assertEquals(1, changes.size());
        WebView next = open(32, "红河州要闻").findViewById(R.id.web_view);
        // A fresh page opening at 120 shows that the choice is kept beyond the page that made it.
        assertEquals(120, next.getSettings().getTextZoom());
    }
}

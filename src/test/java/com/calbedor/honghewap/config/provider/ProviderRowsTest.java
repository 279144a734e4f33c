/*
 * Binds NewsItems through the row types that MultiTypeInstaller registers and checks that rows
 * lacking images or content still show their title or content. The items carry only a show type, a
 * title and content.
 */
package com.calbedor.honghewap.config.provider;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.module.NewsItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertNotNull;

public class ProviderRowsTest extends AppTestCase {

    private static NewsItem item(int showType, String title, String content) {
        NewsItem item = new NewsItem();
        item.setShowType(showType);
        item.setDocTitle(title);
        item.setDocContent(content);
        return item;
    }

    /** A topic banner item and an importance row without images still show, with their placeholders. */
    @Test
    public void homeRowsWithoutImagesShow() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first element is a list holding one type 4 item, next to a single type 99 item; none
        // has images.
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(
                Arrays.asList(item(4, "专题无图", null)), item(99, "重点无图", null)));
        MultiTypeInstaller.installHomeListType(adapter);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Waiting for the later row means layout has bound both rows.
        waitUntil(() -> findText(list, "重点无图") != null);
        assertNotNull(findText(list, "专题无图"));
    }

    /** A questionnaire row first bound to an item without content shows the content of the next item bound to it. */
    @Test
    public void recycledQuestionnaireRowShowsContent() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(item(12, "问卷一", null), item(12, "问卷二", "问卷内容")));
        MultiTypeInstaller.intstallInvigationType(adapter);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One holder, made for item 0's view type, is bound twice, as a recycled row would be.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Item 0 has null content; rebinding the holder with item 1 must show item 1's content
        // instead of keeping the state left by the first bind.
        adapter.bindViewHolder(row, 1);
        assertNotNull(findText(row.itemView, "问卷内容"));
    }
}

/*
 * Checks that Navgitor.rdirect starts the expected screen for each click type, given a fixed
 * two-image NewsItem, and that an unmapped type starts nothing. Each call to open takes one
 * started intent from the queue, so the order of opens within a test matters.
 */
package com.calbedor.honghewap.config.golbal;

import android.app.Activity;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.view.cooperation.view.CooperNewsActivity;
import com.calbedor.honghewap.view.news.view.AlbumNewsActivity;
import com.calbedor.honghewap.view.news.view.OrlWebViewActivity;
import com.calbedor.honghewap.view.news.view.X5WebViewActivity;
import com.calbedor.honghewap.view.open.view.OpeanNewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NavgitorTest extends AppTestCase {

    private static NewsItem item(int clickType) {
        NewsItem item = new NewsItem();
        item.setDocId(7);
        item.setDocTitle("红河州新闻");
        item.setDocSource("红河日报");
        item.setDocUrl("http://www.hh.gov.cn/app/hhyw/202406/t1.html");
        item.setClickType(clickType);
        item.setDocImages(Arrays.asList("http://www.hh.gov.cn/a.jpg", "http://www.hh.gov.cn/b.jpg"));
        return item;
    }

    /**
     * rdirect takes the click type separately from the item; here both hold the same value.
     */
    private static <T extends Activity> T open(int clickType, Class<T> screen) {
        Navgitor.rdirect(clickType, item(clickType));
        return openStarted(screen);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.login_head_title)).getText().toString();
    }

    @Test
    public void eachClickTypeOpensItsScreen() {
        // Types 0 and 2 open the plain web view, and type 0 passes the document URL under orlMUrl.
        // Type 1 opens the X5 page with the title in its header.
        assertEquals(item(0).getDocUrl(), open(0, OrlWebViewActivity.class).getIntent().getStringExtra("orlMUrl"));
        open(2, OrlWebViewActivity.class);
        assertEquals("红河州新闻", title(open(1, X5WebViewActivity.class)));
        AlbumNewsActivity album = open(3, AlbumNewsActivity.class);
        assertEquals("红河日报", ((TextView) album.findViewById(R.id.tv_album_source)).getText().toString());
        // Types 4 and 12 both open OpeanNewsActivity. Types 11 and 13 open CooperNewsActivity,
        // which receives its type under ClickType.
        assertEquals("红河州新闻", title(open(4, OpeanNewsActivity.class)));
        open(12, OpeanNewsActivity.class);
        assertEquals(11, open(11, CooperNewsActivity.class).getIntent().getIntExtra("ClickType", 0));
        assertEquals(13, open(13, CooperNewsActivity.class).getIntent().getIntExtra("ClickType", 0));
    }

    @Test
    public void unknownClickTypeDoesNothing() {
        // Type 5 has no screen, so the queue of started activities stays empty.
        Navgitor.rdirect(5, item(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

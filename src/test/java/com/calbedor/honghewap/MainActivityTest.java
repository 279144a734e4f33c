/*
 * Tests three behaviours of MainActivity: how it handles a news item passed as JSON in the
 * KEY_SHOW_NEWS extra, how the left toolbar button and Back open and close its side menu, and
 * whether it still reacts to a LeftMenuEvent on the bus after it is destroyed. Started activities
 * are read one per call from the queue kept by the Robolectric application shadow.
 */
package com.calbedor.honghewap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.rxevent.LeftMenuEvent;
import com.calbedor.honghewap.view.news.view.AlbumNewsActivity;
import com.calbedor.honghewap.view.news.view.X5WebViewActivity;
import com.calbedor.library.rx.bus.RxBus;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Builds a MainActivity intent carrying a one-image NewsItem serialized with Gson. The click
     * type is also used as the doc id and in the URL, so each call yields a distinct item.
     */
    private static Intent showing(int clickType, String title) {
        NewsItem item = new NewsItem();
        item.setDocId(clickType);
        item.setDocTitle(title);
        item.setDocSource("红河日报");
        item.setDocUrl("http://www.hh.gov.cn/app/hhyw/202406/t" + clickType + ".html");
        item.setClickType(clickType);
        item.setDocImages(Arrays.asList("http://www.hh.gov.cn/a.jpg"));
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_SHOW_NEWS, new Gson().toJson(item));
    }

    /**
     * Unlike nextStarted, this also returns entries without a component, so the home intent that
     * Back starts can be checked.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The news item in the starting intent, and in a later one, opens the screen of its click type. */
    @Test
    public void newsExtraOpensItsScreen() {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, showing(1, "州政府常务会议")).setup();
        // Click type 1 leads to the X5 web page, whose header title must carry the item's title.
        X5WebViewActivity page = openStarted(X5WebViewActivity.class);
        assertEquals("州政府常务会议", ((TextView) page.findViewById(R.id.login_head_title)).getText().toString());
        // newIntent delivers a second item to the same running activity; its click type 3 must
        // open the album screen.
        main.newIntent(showing(3, "红河风光"));
        AlbumNewsActivity album = openStarted(AlbumNewsActivity.class);
        assertEquals("红河风光", ((TextView) album.findViewById(R.id.tv_album_title)).getText().toString());
        // An empty extra must start nothing.
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra(MainActivity.KEY_SHOW_NEWS, ""));
        assertNull(nextIntent());
    }

    /** The left button opens and closes the menu; Back closes an open menu, else sends the app home. */
    @Test
    public void sideMenuAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        View menuButton = main.findViewById(R.id.toolbar_left_menu);
        assertNull(findText(window, "我的收藏"));
        // findText skips views that are not VISIBLE, so finding the menu entry's text means the
        // menu is showing.
        menuButton.performClick();
        assertNotNull(findText(window, "我的收藏"));
        menuButton.performClick();
        assertNull(findText(window, "我的收藏"));

        menuButton.performClick();
        // The first Back only closes the open menu and starts no activity.
        main.onBackPressed();
        assertNull(findText(window, "我的收藏"));
        assertNull(nextIntent());
        // A second Back with the menu closed starts a MAIN intent in the HOME category while the
        // activity itself keeps running.
        main.onBackPressed();
        Intent home = nextIntent();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
        assertNull(findText(window, "我的收藏"));
    }

    /** A destroyed main screen and its menu no longer answer the bus. */
    @Test
    public void destroyedMainLeavesTheBus() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first child of the content view is cast to SlidingMenu and kept before destroy, so
        // its state can still be read afterwards.
        SlidingMenu menu = (SlidingMenu) ((ViewGroup) main.get().findViewById(android.R.id.content)).getChildAt(0);
        main.pause().stop().destroy();
        // The menu must stay closed after this post, which shows the subscription ended with the
        // activity.
        RxBus.getDefault().post(new LeftMenuEvent());
        assertFalse(menu.isMenuShowing());
    }
}

/*
 * Robolectric tests of the side menu fragment, each showing a fresh LeftLocationMenuFragment. Its
 * entries open the collection, history and about screens, and recommend starts a share chooser.
 * The font entry opens a MaterialDialog list, and the cache entry clears the cache after a
 * confirming dialog. The menu's labels follow the font_size value in the trs_setting preferences,
 * reread when an UpdateSizeChange is posted on RxBus. The last test checks that a removed menu
 * survives a later post.
 */
package com.calbedor.honghewap.view.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.honghewap.view.news.view.OrlWebViewActivity;
import com.calbedor.honghewap.view.read.view.CollectionActivity;
import com.calbedor.honghewap.view.read.view.HistroyActivity;
import com.calbedor.library.rx.bus.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeftLocationMenuFragmentTest extends AppTestCase {

    private View menu() {
        return show(LeftLocationMenuFragment.newInstance());
    }

    private static String text(View menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * The latest dialog shown, cast because both the font list and the clear-cache prompt are
     * MaterialDialogs.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Collections, history and about open their screens; recommend shares the recommend address. */
    @Test
    public void entriesOpenTheirScreens() {
        View menu = menu();
        menu.findViewById(R.id.left_item_collection_lly).performClick();
        assertEquals("收藏", text(openStarted(CollectionActivity.class).getWindow().getDecorView(), R.id.login_head_title));
        menu.findViewById(R.id.left_item_history_lly).performClick();
        assertEquals("浏览记录", text(openStarted(HistroyActivity.class).getWindow().getDecorView(), R.id.login_head_title));
        menu.findViewById(R.id.left_item_about_lly).performClick();
        assertEquals("关于我们", text(openStarted(OrlWebViewActivity.class).getWindow().getDecorView(), R.id.login_head_title));

        // Recommend starts a chooser that wraps an ACTION_SEND intent, whose text contains
        // RECOMNED_BASE_URL.
        menu.findViewById(R.id.left_item_recomed_lly).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.RECOMNED_BASE_URL));
    }

    /** The font entry offers 小/中/大 and shows the pick; a change made elsewhere shows too. */
    @Test
    public void fontSizeLabelFollowsTheSetting() throws Exception {
        View menu = menu();
        // Before any font is picked, the label reads 未设置.
        assertEquals("未设置", text(menu, R.id.set_tv_size));
        menu.findViewById(R.id.left_item_size_lly).performClick();
        Dialog fonts = dialog();
        // The dialog's list rows are laid out asynchronously, so the test waits for the last one.
        waitUntil(() -> findText(fonts.getWindow().getDecorView(), "大") != null);
        assertEquals("[小, 中, 大]", dialog().getItems().toString());
        ((View) findText(fonts.getWindow().getDecorView(), "中").getParent()).performClick();
        assertEquals("中", text(menu, R.id.set_tv_size));
        assertFalse(fonts.isShowing());

        // A value of 3 written directly to the preferences shows as 大 once the change event is
        // posted.
        RuntimeEnvironment.getApplication().getSharedPreferences("trs_setting", Context.MODE_PRIVATE)
                .edit().putInt("font_size", 3).commit();
        RxBus.getDefault().post(new UpdateEventMannager.UpdateSizeChange());
        assertEquals("大", text(menu, R.id.set_tv_size));
    }

    /** The cache size is shown; clearing asks first, then empties the cache and shows 0KB. */
    @Test
    public void clearCacheAsksThenClears() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File page = new File(cache, "web/page.html");
        assertTrue(page.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(page)) {
            // The file is 12800 bytes, and 12800 / 1024 = 12.5, which the menu shows as "12.5KB".
            out.write(new byte[12800]);
        }
        View menu = menu();
        waitUntil(() -> "12.5KB".equals(text(menu, R.id.set_cache_size)));

        menu.findViewById(R.id.left_item_clear_lly).performClick();
        // The negative button dismisses the dialog and leaves the file in place.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(page.exists());
        menu.findViewById(R.id.left_item_clear_lly).performClick();
        assertEquals("确定清空缓存吗?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "0KB".equals(text(menu, R.id.set_cache_size)));
        // After clearing, the cache directory has no entries left, including the web subdirectory.
        assertEquals(0, cache.listFiles().length);
    }

    /** A font change posted after the menu is gone no longer reaches it. */
    @Test
    public void removedMenuNoLongerFollowsFontChanges() {
        LeftLocationMenuFragment menu = LeftLocationMenuFragment.newInstance();
        show(menu);
        // The test has no assertion after the post, so it passes if the event reaching a removed
        // menu throws nothing.
        menu.getFragmentManager().beginTransaction().remove(menu).commitNow();
        RxBus.getDefault().post(new UpdateEventMannager.UpdateSizeChange());
    }
}

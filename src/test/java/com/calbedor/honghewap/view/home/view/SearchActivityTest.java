/*
 * A Robolectric test of the search screen's history, opened from the main screen's search button.
 * Four searches with one repeated keyword are made, then the screen is reopened to read the stored
 * history as numbered rows. The test then taps a row to search again, clears the box, deletes
 * single rows and finally deletes all of them, checking MySearchDao after the deletions.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.MainActivity;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MySearchDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestCase {

    /**
     * Counts the rows of the RecyclerView inside fl_result, which holds the search results.
     */
    private static int results(SearchActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.fl_result).findViewById(R.id.recyclerView))
                .getAdapter().getItemCount();
    }

    private static void search(SearchActivity screen, String keyword) throws Exception {
        EditText box = screen.findViewById(R.id.et_keyword);
        box.setText(keyword);
        // The IME search action submits the keyword, and the helper waits until results arrive.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> results(screen) > 0);
    }

    /**
     * Only laid-out children are read, each as its number label followed by its keyword.
     */
    private static List<String> rows(SearchActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_history);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.iv_history_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    private static View row(SearchActivity screen, String keyword) {
        View row = findText(screen.findViewById(R.id.rv_history), keyword);
        // Climbs from the matching text up to the direct child of the list, which is the row
        // itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static int shown(SearchActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Numbered history; a tap searches again, 清空 brings the history back, rows and all can be deleted. */
    @Test
    public void historySearchesAgainAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_right_search).performClick();
        SearchActivity first = openStarted(SearchActivity.class);
        search(first, "蒙自");
        search(first, "红河");
        search(first, "个旧");
        // 红河 is searched twice but stored once and moved to the top, so the history reads 红河, 个旧,
        // 蒙自, newest first.
        search(first, "红河");
        // A second screen is opened so that the history is read back from storage rather than from
        // the first screen.
        main.findViewById(R.id.toolbar_right_search).performClick();
        SearchActivity screen = openStarted(SearchActivity.class);
        waitUntil(() -> rows(screen).equals(Arrays.asList("1. 红河", "2. 个旧", "3. 蒙自")));
        assertEquals(View.VISIBLE, shown(screen, R.id.ll_tips_wrap));
        assertEquals(View.GONE, shown(screen, R.id.fl_result));

        // Tapping a history row fills the box and searches again, hiding the history and showing
        // the 4 results.
        row(screen, "蒙自").performClick();
        assertEquals("蒙自", ((EditText) screen.findViewById(R.id.et_keyword)).getText().toString());
        assertEquals(View.GONE, shown(screen, R.id.ll_tips_wrap));
        assertEquals(View.VISIBLE, shown(screen, R.id.fl_result));
        waitUntil(() -> results(screen) == 4);
        // 清空 empties the box and brings the history back in place of the results.
        findText(screen.getWindow().getDecorView(), "清空").performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_keyword)).getText().toString());
        assertEquals(View.VISIBLE, shown(screen, R.id.ll_tips_wrap));
        assertEquals(View.GONE, shown(screen, R.id.fl_result));

        // Deleting a row renumbers the rest and removes it from MySearchDao too, leaving one
        // entry.
        row(screen, "红河").findViewById(R.id.iv_delete_rl).performClick();
        waitUntil(() -> rows(screen).equals(Arrays.asList("1. 个旧", "2. 蒙自")));
        row(screen, "个旧").findViewById(R.id.iv_delete_rl).performClick();
        waitUntil(() -> rows(screen).equals(Arrays.asList("1. 蒙自")));
        assertEquals(1, new MySearchDao().getHistoryList().size());

        // Deleting everything only happens after the confirm dialog's positive button is pressed.
        screen.findViewById(R.id.iv_delete_all).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> rows(screen).isEmpty());
        assertEquals(0, new MySearchDao().getHistoryList().size());
    }
}

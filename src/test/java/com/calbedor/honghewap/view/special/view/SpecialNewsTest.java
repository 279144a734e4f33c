/*
 * Clicks each of the special tab's five entries in turn and checks the SpecialActivity it starts:
 * the header title and, once loaded, the first row of the entry's feed. entries and expected are
 * parallel arrays, so entries[i] goes with expected[i][0] as the title and expected[i][1] as the
 * first row.
 */
package com.calbedor.honghewap.view.special.view;

import android.view.View;
import android.widget.TextView;

import com.calbedor.honghewap.AppTestCase;
import com.calbedor.honghewap.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SpecialNewsTest extends AppTestCase {

    /** Each of the special tab's five entries opens SpecialActivity titled by the entry and listing the entry's feed. */
    @Test
    public void eachEntryOpensItsFeed() throws Exception {
        View host = show("4000", "");
        int[] entries = {R.id.special_file_item, R.id.special_work_item, R.id.special_open_item,
                R.id.special_report_item, R.id.special_deal_item};
        String[][] expected = {{"政策文件", "红河州深化“放管服”改革优化营商环境实施方案"},
                {"工作推进", "蒙自市政务服务中心推出“午间不断档”服务"},
                {"环保信息公开", "红河州2024年5月城市环境空气质量状况"},
                {"环境质量报告", "2023年红河州生态环境状况公报"},
                {"环境违法处罚", "红河州生态环境局行政处罚决定书（红环罚〔2024〕12号）"}};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            SpecialActivity special = openStarted(SpecialActivity.class);
            assertEquals(expected[i][0], ((TextView) special.findViewById(R.id.login_head_title)).getText().toString());
            View root = special.getWindow().getDecorView();
            // The waitUntil lambda can only capture effectively final locals, so the row text is
            // copied out of the array instead of reading expected[i] with the changing i.
            String firstRow = expected[i][1];
            waitUntil(() -> findText(root, firstRow) != null);
        }
    }
}

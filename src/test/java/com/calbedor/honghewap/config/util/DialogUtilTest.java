/*
 * Checks that when DialogUtil.confirm's positive button closes the confirm dialog, a second dialog
 * opened by its callback stays open.
 */
package com.calbedor.honghewap.config.util;

import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calbedor.honghewap.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DialogUtilTest extends AppTestCase {

    /** A dialog that the confirm callback shows stays open after the confirm closes. */
    @Test
    public void dialogShownOnConfirmStaysOpen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback shows a message dialog, which becomes the latest dialog once the confirm
        // dialog's positive button is clicked.
        DialogUtil.confirm(host, "温馨提示", "确定提交吗?", (dialog, which) -> DialogUtil.showMessage(host, "提示", "已提交"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must now be the message dialog, not the confirm dialog.
        assertEquals("已提交", shown.getContentView().getText().toString());
        assertTrue(shown.isShowing());
        shown.getActionButton(DialogAction.POSITIVE).performClick();
    }
}

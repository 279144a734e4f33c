/*
 * Gives subclasses $(id), a findViewById whose view type is inferred from the assignment.
 */
package com.calbedor.library.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Activity基类
 */
public class TRSFragmentActivity extends AppCompatActivity {

    protected <T extends View> T $(int id) {
        return findViewById(id);
    }
}

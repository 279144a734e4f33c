/*
 * Remembers the selected tab index when all tabs are removed, then selects whichever tab is
 * re-added at that index, so rebuilding the tabs from an adapter keeps the selection.
 */
package com.calbedor.library.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 适配器刷新数据、标签被重建时保持原来选中的标签
 */
public class RetainableTabLayout extends TabLayout {
    /**
     * Stays -1 until the first removeAllTabs; no tab is ever added at position -1, so no selection
     * is forced before then.
     */
    private int mRetainedPosition = -1;

    public RetainableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void removeAllTabs() {
        mRetainedPosition = getSelectedTabPosition();
        super.removeAllTabs();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // 重建到原来选中的位置时直接选中，ViewPager随之切换到该页
        super.addTab(tab, position, setSelected || position == mRetainedPosition);
    }
}

/*
 * Stand-in for the vincent BottomNavigationBar library: a row of tabs, one child view per added
 * item (its icon above its text). The selected child is marked selected and shows its text in
 * red; tapping another tab selects it and tells the listeners.
 */
package com.vincent.bottomnavigationbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    private static final ColorStateList TEXT_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFD32F2F, 0xFF666666});

    private final List<BottomItem> mItems = new ArrayList<>();
    private final List<OnSelectedListener> mListeners = new ArrayList<>();
    private int mSelectedPosition;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomItem item) {
        mItems.add(item);
    }

    /**
     * 按添加顺序为每一项创建视图，并标记选中项
     */
    public void initialize() {
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mItems.get(i).text);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, mItems.get(i).iconResID, 0, 0);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TEXT_COLORS);
            tab.setSelected(i == mSelectedPosition);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void select(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        int oldPosition = mSelectedPosition;
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        for (OnSelectedListener listener : mListeners) {
            listener.OnSelected(oldPosition, position);
        }
    }

    public void addOnSelectedListener(OnSelectedListener listener) {
        mListeners.add(listener);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Changes the position only: no child state changes and no callback.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public interface OnSelectedListener {
        void OnSelected(int oldPosition, int newPosition);
    }
}

/*
 * Adds a 1px line after every item of a RecyclerView: getItemOffsets reserves the space and onDraw
 * paints into it with a resource color, along the bottom for vertical lists or along the right
 * edge otherwise. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.calbedor.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.library.R;

/**
 * 线性列表的1px分隔线，orientation取LinearLayoutManager.VERTICAL或HORIZONTAL
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_SIZE = 1;
    private final Paint mPaint = new Paint();
    private final int mOrientation;

    public LinearDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(ContextCompat.getColor(context, R.color.common_bg_dark));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets one pixel of space below it.
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the currently attached children are visited, so off-screen items are never drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Fills the reserved pixel under the child, spanning the width inside the parent's
                // horizontal padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + DIVIDER_SIZE, mPaint);
            } else {
                // Mirrors the vertical case: one pixel right of each child, between the parent's
                // top and bottom padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + DIVIDER_SIZE, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

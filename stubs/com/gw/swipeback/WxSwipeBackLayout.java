/*
 * Stand-in for the SwipeBack library's WeChat-style layout: wraps the activity's decor content and
 * lets it follow a rightward drag, darkening the uncovered part with the mask; letting go past the
 * swipe-back factor of the width finishes the activity, otherwise the content returns.
 */
package com.gw.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WxSwipeBackLayout extends FrameLayout {

    /**
     * The only direction the stand-in supports: a drag from left to right.
     */
    public static final int FROM_LEFT = 1;

    /**
     * Width of the left edge where an edge swipe must start, in dp.
     */
    private static final int EDGE_DP = 24;

    private Activity mActivity;
    private int mDirectionMode = FROM_LEFT;
    private int mMaskAlpha;
    private float mSwipeBackFactor;
    private boolean mSwipeFromEdge;
    private final int mTouchSlop;
    private float mDownX = -1;
    private float mDownY;

    public WxSwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDirectionMode(int directionMode) {
        mDirectionMode = directionMode;
    }

    public void setMaskAlpha(int maskAlpha) {
        mMaskAlpha = maskAlpha;
    }

    public void setSwipeBackFactor(float swipeBackFactor) {
        mSwipeBackFactor = swipeBackFactor;
    }

    public void setSwipeFromEdge(boolean swipeFromEdge) {
        mSwipeFromEdge = swipeFromEdge;
    }

    /**
     * 把 decor 的内容移入本布局，再把本布局放入 decor
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                boolean canStart = mDirectionMode == FROM_LEFT && (!mSwipeFromEdge || ev.getX() < edge);
                mDownX = canStart ? ev.getX() : -1;
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                return mDownX >= 0 && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dx = Math.max(ev.getX() - mDownX, 0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (dx > getWidth() * mSwipeBackFactor) {
                    mActivity.finish();
                    break;
                }
                // fall through: the content returns
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationX(0);
                invalidate();
                break;
        }
        return mDownX >= 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float x = getChildAt(0).getTranslationX();
        if (x > 0) {
            // The mask fades as the content moves away.
            int alpha = (int) (mMaskAlpha * (1 - x / getWidth()));
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
        super.dispatchDraw(canvas);
    }
}

/*
 * Stand-in for jfeinstein's SlidingMenu: a left menu behind the activity's content. Showing means
 * the menu is visible and the content is shifted right by the menu width, with the shadow drawn
 * at the content's left edge. A rightward drag that starts in the content's left margin opens it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Width of the content's left margin where a drag may open the menu, in dp.
     */
    private static final int MARGIN_DP = 48;

    private final FrameLayout mMenu;
    private View mContent;
    private boolean mShowing;
    private int mTouchMode = TOUCHMODE_MARGIN;
    private Drawable mShadow;
    private int mShadowWidth;
    private final int mTouchSlop;
    private float mDownX = -1;

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMenu = new FrameLayout(context);
        mMenu.setVisibility(INVISIBLE);
        addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The stand-in only has a left menu.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchMode = touchMode;
    }

    public void setShadowDrawable(int resId) {
        mShadow = getResources().getDrawable(resId, getContext().getTheme());
    }

    public void setShadowWidthRes(int dimenRes) {
        mShadowWidth = getResources().getDimensionPixelSize(dimenRes);
    }

    public void setBehindWidthRes(int dimenRes) {
        mMenu.getLayoutParams().width = getResources().getDimensionPixelSize(dimenRes);
        mMenu.requestLayout();
    }

    /**
     * 把界面的内容移入本布局，位于菜单之上（SLIDING_CONTENT）
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        mContent = contentParent.getChildAt(0);
        contentParent.removeView(mContent);
        addView(mContent);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        mMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mMenu, true);
    }

    public void showMenu() {
        show(true, true);
    }

    public void toggle(boolean animate) {
        show(!mShowing, animate);
    }

    public boolean isMenuShowing() {
        return mShowing;
    }

    /**
     * There is no secondary (right) menu.
     */
    public boolean isSecondaryMenuShowing() {
        return false;
    }

    private void show(boolean showing, boolean animate) {
        mShowing = showing;
        mMenu.setVisibility(showing ? VISIBLE : INVISIBLE);
        float x = showing ? mMenu.getLayoutParams().width : 0;
        if (animate) {
            mContent.animate().translationX(x);
        } else {
            mContent.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragOpens(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragOpens(ev);
        return mDownX >= 0;
    }

    /**
     * 菜单关闭时，从内容左边缘向右拖动超过触摸阈值即打开菜单
     */
    private boolean dragOpens(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
                mDownX = !mShowing && mTouchMode == TOUCHMODE_MARGIN && ev.getX() < margin ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // As soon as the drag passes the touch slop the menu jumps fully open, and touches
                // are ignored while it is showing; in the library the content follows the finger
                // and can also be dragged closed.
                if (mDownX >= 0 && ev.getX() - mDownX > mTouchSlop) {
                    mDownX = -1;
                    show(true, true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int x = mContent == null ? 0 : (int) mContent.getTranslationX();
        if (mShadow != null && x > 0) {
            mShadow.setBounds(x - mShadowWidth, 0, x, getHeight());
            mShadow.draw(canvas);
        }
    }
}

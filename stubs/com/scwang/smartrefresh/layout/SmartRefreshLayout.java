/*
 * Stand-in for SmartRefreshLayout 1.0: a layout around one list child. A downward pull at the top
 * of the list, or autoRefresh, calls the refresh listener. A RecyclerView child scrolled to its
 * end, or an upward pull on a list that cannot scroll further down, calls the load-more listener.
 * Each stays refreshing/loading until finishRefresh/finishLoadmore. No header or footer is drawn;
 * the list only follows the pull.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // 列表已离开顶部并滚动到底（无法继续下滑）时加载更多
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        loadmore();
                    }
                }
            });
        }
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    /**
     * Posts the refresh to the main looper, so it never runs inside the caller.
     */
    public void autoRefresh() {
        if (!mEnableRefresh) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    refresh();
                }
            }
        });
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPull()) {
                    return true;
                }
                // 内容不足一屏时上拉也能触发加载更多
                if (dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1)) {
                    loadmore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View list = getChildAt(0);
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                list.setTranslationY(canPull() ? Math.max(dy, 0) / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                list.setTranslationY(0);
                if (dy > mTouchSlop && canPull()) {
                    refresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                list.setTranslationY(0);
                break;
        }
        return true;
    }

    private boolean canPull() {
        return mEnableRefresh && !mRefreshing && !mLoading && !getChildAt(0).canScrollVertically(-1);
    }

    private void refresh() {
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadmore() {
        // Auto load-more must be enabled even for the upward pull handled in
        // onInterceptTouchEvent, so disabling it stops every load-more here; in the library it
        // only stops the automatic load at the end of the list, and a pull up still loads.
        if (mEnableLoadmore && mEnableAutoLoadmore && !mRefreshing && !mLoading && mLoadmoreListener != null) {
            mLoading = true;
            mLoadmoreListener.onLoadmore(this);
        }
    }
}

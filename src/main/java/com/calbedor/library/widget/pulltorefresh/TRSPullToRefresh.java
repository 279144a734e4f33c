/*
 * Wraps SmartRefreshLayout behind a smaller interface: setListener forwards both pull-to-refresh
 * and load-more gestures to one OnRefreshListener, onAutoRefresh starts a refresh from code, and
 * onFinishLoading ends both kinds at once.
 */
package com.calbedor.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 下拉刷新控件，刷新和加载更多都交给一个OnRefreshListener
 */
public class TRSPullToRefresh extends SmartRefreshLayout {

    public TRSPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final OnRefreshListener listener) {
        // Replaces any listener set earlier; the RefreshLayout argument the library passes is not
        // forwarded.
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listener.onLoadMore();
            }
        });
    }

    public void onAutoRefresh() {
        autoRefresh();
    }

    /**
     * 结束刷新和加载更多
     */
    public void onFinishLoading() {
        // Both finish calls run, so callers need not track which gesture is in progress.
        finishRefresh();
        finishLoadmore();
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}

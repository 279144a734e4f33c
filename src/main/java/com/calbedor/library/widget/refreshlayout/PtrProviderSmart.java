/*
 * Adapts a SmartRefreshLayout to PtrProvider. Pull and scroll gestures on the layout call the
 * fragment's onRefresh and onLoadMore, and the fragment drives the layout back through the finish
 * and disable methods.
 */
package com.calbedor.library.widget.refreshlayout;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.calbedor.library.fragment.ILoadingPagesFragment;

public class PtrProviderSmart extends PtrProvider {

    public SmartRefreshLayout mRefreshLayout;

    public PtrProviderSmart(ILoadingPagesFragment pages, @NonNull SmartRefreshLayout refreshLayout) {
        super(pages);
        this.mRefreshLayout = refreshLayout;

        // Auto load-more starts enabled, so reaching the list end fires onLoadmore until
        // forbidenAutoMore turns it off.
        mRefreshLayout.setEnableAutoLoadmore(true);

        // Each gesture goes to the fragment; the layout's indicator stays active until the
        // matching finish method below is called.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mLoadingPages.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLoadingPages.onRefresh();
            }
        });
    }

    @Override
    public void onAutoRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onFinishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onFinishLoadMore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void forbidenRefresh() {
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void forbidenAutoMore() {
        mRefreshLayout.setEnableAutoLoadmore(false);
    }
}

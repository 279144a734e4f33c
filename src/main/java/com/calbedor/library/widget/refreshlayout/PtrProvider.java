/*
 * Abstract bridge between a pages fragment and a pull-to-refresh widget: subclasses keep the
 * fragment and turn refresh, finish and disable calls into widget operations.
 */
package com.calbedor.library.widget.refreshlayout;

import com.calbedor.library.fragment.ILoadingPagesFragment;

public abstract class PtrProvider {

    protected ILoadingPagesFragment mLoadingPages;

    public PtrProvider(ILoadingPagesFragment pages) {
        this.mLoadingPages = pages;
    }

    public abstract void onAutoRefresh();

    public abstract void onFinishRefresh();

    public abstract void onFinishLoadMore();

    public abstract void forbidenRefresh();

    public abstract void forbidenAutoMore();
}

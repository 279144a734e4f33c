/*
 * Base for paged list screens that wires a status layout, a pull-to-refresh provider and a
 * MultiTypeAdapter over a shared item list, and turns load results into view states. Requests
 * start through onLoad and report back through onLoadSuccess, onLoadError or onLoadEmpty. The page
 * counters kept here decide whether more pages exist and whether a result replaces or extends
 * mItems. onViewCreated runs init before preLoad, so the provider and views exist before any
 * cached data is shown. The time of the last successful load is stored in shared preferences under
 * the url plus an "_LRT" suffix.
 */
package com.calbedor.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calbedor.library.R;
import com.calbedor.library.util.SpUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.refreshlayout.PtrProvider;
import com.calbedor.library.widget.refreshlayout.PtrProviderSmart;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class TRSListFragment extends TRSFragment implements
        ILoadingPagesFragment {
    /**
     * Ten seconds in milliseconds, compared against the time since the stored load stamp.
     */
    private static long AUTO_REFRESH_THRESHOLD = 10 * 1000;

    protected RecyclerView mRecyclerView;

    private StatusViewLayout mStatusLayout;
    protected PtrProvider mProvider;
    private MultiTypeAdapter mAdapter;
    /**
     * Index of the last page shown. getInitPageIndex is called here during field initialization,
     * before any subclass constructor body runs, so an override must not read subclass fields.
     */
    protected int mCurrentPageIndex = getInitPageIndex();
    /**
     * Set from getPageTotal on a first-page success; it stays 0 until then, so load-more stops
     * before the first page arrives.
     */
    protected int mPageCount = 0;
    /**
     * The page of the latest request, which onLoadError reports on.
     */
    private int mLoadPageIndex = getInitPageIndex();

    protected List mItems;
    protected boolean isNeedPreLoading = true;
    /**
     * Page size sent as numPerPage by getOtherRequestUrl.
     */
    protected final int PAGE_CURRENT_NUMBER = 10;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        init();
        preLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void init() {
        mItems = new ArrayList();
        // The inflated root must be a StatusViewLayout, or this cast throws.
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                // The provider is assigned just below, before any retry tap can arrive.
                mProvider.onAutoRefresh();
            }
        });
        mProvider = getPtrProvider();
        mRecyclerView = $(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null) {
            mRecyclerView.addItemDecoration(getItemDecoration());
        }

        mAdapter = getAdapter();
        // Types are registered before the adapter is attached, so the first bind can resolve each
        // item class.
        registerTypes(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void preLoad() {
        if (getPreLoadData() != null) {
            // Showing the cache goes through onLoadSuccess, which stamps the current time; saving
            // and restoring the old stamp keeps cached data from counting as a fresh load.
            long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0L);
            onLoadSuccess(getInitPageIndex(), getPreLoadData());
            SpUtil.putLong(getActivity(), getUrl() + "_LRT", lastRefreshTime);
        } else {
            // With no cache the loading view shows, and an automatic refresh starts only when
            // isNeedPreLoading is false, which is not the default.
            onLoading();
            if (!isNeedPreLoading()) {
                // 自动刷新
                mProvider.onAutoRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Both counters are reset, so a later error is treated as a first-page failure.
        mCurrentPageIndex = getInitPageIndex();
        mLoadPageIndex = getInitPageIndex();
        onLoad(getInitPageIndex());
    }

    @Override
    public void onLoadMore() {
        // With an initial index of 0 and mPageCount 3, pages 0 to 2 exist: from page 1, page 2
        // loads; from page 2 the test 3 < 3 fails and the footer simply finishes.
        if (mCurrentPageIndex + 1 < mPageCount + getInitPageIndex()) {
            mLoadPageIndex = mCurrentPageIndex + 1;
            onLoad(mCurrentPageIndex + 1);
        } else {
            mProvider.onFinishLoadMore();
        }
    }

    @Override
    public void onLoadSuccess(int loadPageIndex, List items) {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        // The stamp is written before branching, so even an empty result counts as a refresh.
        SpUtil.putLong(getActivity(), getUrl() + "_LRT", TimeUtil.getNowTime());
        // A first page rereads the total and resets the index; any later page increments the index
        // instead of taking loadPageIndex, so each later success must answer the request that
        // onLoadMore made.
        if (loadPageIndex == getInitPageIndex()) {
            mPageCount = getPageTotal();
            mCurrentPageIndex = getInitPageIndex();
        } else {
            mCurrentPageIndex++;
        }
        // The content view shows first, and onLoadEmpty then switches it to the empty view when
        // the first page has no items.
        mStatusLayout.showContent();
        //DemoCode：如果items为空，认为内容为空
        if (loadPageIndex == getInitPageIndex() && (items == null || items.size() <= 0)) {
            onLoadEmpty();
        } else {
            if (loadPageIndex == getInitPageIndex()) {
                // A first page replaces the list and later pages append; an empty later page
                // leaves the list as it is but still advances the page index.
                mItems.clear();
                mItems.addAll(items);
            } else if (items != null && items.size() != 0) {
                mItems.addAll(items);
            }
            // The default adapter wraps mItems itself, so a full notify redraws the changed list.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    //DemoCode:请求网络访问结果回调，失败
    @Override
    public void onLoadError(Exception e) {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        // A failure of the first page replaces the content with the error view. A failed later
        // page only shows a toast.
        if (mLoadPageIndex == getInitPageIndex()) {
            mStatusLayout.showError();
        } else {
            ToastUtil.getInstance().showToast(e.getMessage());
        }
    }

    //DemoCode:请求网络访问结果回调，内容为空
    @Override
    public void onLoadEmpty() {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        mStatusLayout.showEmpty();
    }


    //DemoCode:请求网络访问结果回调，请求中
    @Override
    public void onLoading() {
        // Any running refresh or load-more animation is finished before the loading view appears.
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        mStatusLayout.showLoading();
    }


    /******************以下都为基类默认实现，子类可自由实现覆盖
     * 以下方法按需覆盖，提供一些自定义的能力
     ***********/

    //DemoCode:在子类提供自己布局时使用，如自定义状态布局或者不使用状态布局
    protected int getLayoutID() {
        return R.layout.fragment_list;
    }

    //DemoCode:在子类页码第一页不是0时使用，默认为0
    protected int getInitPageIndex() {
        return 0;
    }

    //DemoCode:提供RecyclerView需要使用的适配器，默认为MultiTypeAdapter
    protected MultiTypeAdapter getAdapter() {
        return new MultiTypeAdapter(mItems);
    }

    //DemoCode:提供刷新和加载的采用实现，方便替换不同的刷新控件或者实现
    protected PtrProvider getPtrProvider() {
        SmartRefreshLayout ptr = $(R.id.ptr);
        ptr.setEnableLoadmore(isEnableLoadMore());
        return new PtrProviderSmart(this,ptr);
    }

    //是否启用上拉加载更多
    protected boolean isEnableLoadMore() {
        return true;
    }

    //DemoCode：判断是否需要刷新缓存
    private boolean isNeedRefresh() {
        // True when more than ten seconds have passed since the stored stamp, or when no stamp
        // exists and the default 0 is used.
        long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0L);
        long now = TimeUtil.getNowTime();
        return now - lastRefreshTime > AUTO_REFRESH_THRESHOLD;
    }


    //DemoCode:根据页码获取请求Url
    protected String getRequestUrl(int pageIndex) {
        String requestUrl;
        // Page 0 is the base url, and the check is against 0, not getInitPageIndex. Page 2 of a
        // url ending in list.json becomes list_2.json; a url without a dot makes lastIndexOf
        // return -1 and substring throw.
        if (pageIndex == 0) {
            requestUrl = getUrl();
        } else {
            String url = getUrl();
            String urlWithoutExtension = url.substring(0, url.lastIndexOf("."));
            requestUrl = urlWithoutExtension + "_" + String.valueOf(pageIndex) + ".json";
        }
        return requestUrl;
    }

    /***
     * 以参数形式分页的请求Url
     */
    protected String getOtherRequestUrl(int pageIndex) {
        String requestUrl;
        if (pageIndex == 0) {
            requestUrl = getUrl();
        } else {
            // Paging parameters are appended with "&", so the base url needs a query string
            // already; page 3 gives base&pageNum=3&numPerPage=10.
            requestUrl = getUrl() + "&pageNum=" + pageIndex + "&numPerPage=" + PAGE_CURRENT_NUMBER;
        }
        return requestUrl;
    }


    /**
     * 注册数据加载类型
     */
    protected abstract void registerTypes(MultiTypeAdapter adapter);

    /**
     * 指定获取页数总数
     */
    protected abstract int getPageTotal();

    /**
     * 指定刷新列表的布局类型
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();


    /**
     * 指定是否需要为列表添加布局修饰
     */
    protected abstract RecyclerView.ItemDecoration getItemDecoration();


    /**
     * 获取预加载缓存数据，若已有缓存，则页面加载完成后直接显示缓存中的数据
     * 但是显示时，不能触发自动下拉刷新重新加载最新数据
     * 是否重写此方法将代表不同的方案
     */
    protected abstract List getPreLoadData();

    /**
     * 禁用SmartLayout 下拉功能
     */
    public void forbidenSmartLayoutRefresh() {
        // Delegates to the provider, so it only works after init has created it.
        mProvider.forbidenRefresh();
    }

    public boolean isNeedPreLoading() {
        return isNeedPreLoading;
    }

    public void setNeedPreLoading(boolean needPreLoading) {
        isNeedPreLoading = needPreLoading;
    }
}

/*
 * Base for paged list screens that pairs a TRSPullToRefresh for pull-down with a LoadMoreWrapper
 * footer that drives paging. The footer's load callback checks the page counters and isCanLoadMore
 * before requesting the next page; otherwise it shows the completed state. Results come back
 * through onLoadSuccess, onLoadError and onLoadEmpty, which replace or extend mItems and switch
 * the status layout. A success stamps the time in shared preferences, and onResume uses that stamp
 * to schedule an automatic refresh when it is more than ten seconds old.
 */
package com.calbedor.library.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.R;
import com.calbedor.library.util.SpUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.loadmore.LoadMoreWrapper;
import com.calbedor.library.widget.pulltorefresh.TRSPullToRefresh;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class TRSListFragment1 extends TRSFragment implements
        ILoadingPagesFragment {
    /**
     * Ten seconds in milliseconds; onResume refreshes when the stored stamp is older than this.
     */
    private static long AUTO_REFRESH_THRESHOLD = 10 * 1000;

    protected RecyclerView mRecyclerView;

    private StatusViewLayout mStatusLayout;
    private TRSPullToRefresh mPtr;
    private MultiTypeAdapter mAdapter;
    /**
     * Index of the last page shown. getInitPageIndex is called here during field initialization,
     * before any subclass constructor body runs, so an override must not read subclass fields.
     */
    protected int mCurrentPageIndex = getInitPageIndex();
    protected int mPageCount = 0;
    // The page of the latest request, which onLoadError reports on.
    private int mLoadPageIndex = getInitPageIndex();

    protected List mItems;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Cleared by disAbleLoadMore, which stops the footer from requesting more pages.
     */
    private boolean isCanLoadMore = true;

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
        // With no stamp stored, the default 0 makes the check true. After cached data is shown
        // with its old stamp restored, an old stamp also triggers this refresh, which runs one
        // second later on a Handler bound to the thread calling onResume.
        if (isNeedRefresh()) {
            // 自动刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtr.onAutoRefresh();
                }
            }, 1000);
        }
    }

    protected void init() {
        mItems = new ArrayList();
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                mPtr.onAutoRefresh();
            }
        });
        mPtr = $(R.id.ptr);
        // Only pull-down is handled by this listener; paging comes from the footer, so its
        // onLoadMore is left empty.
        mPtr.setListener(new TRSPullToRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TRSListFragment1.this.onRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRecyclerView = $(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null) {
            mRecyclerView.addItemDecoration(getItemDecoration());
        }

        mAdapter = getAdapter();
        registerTypes(mAdapter);

        // The RecyclerView gets this wrapper rather than the adapter, and the wrapper adds the
        // load-more footer.
        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), mAdapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onRetry() {
                // Retry calls onLoadMore directly, without the page-count check made by the load
                // callback below.
                TRSListFragment1.this.onLoadMore();
            }

            @Override
            public void onLoadMore() {
                // With an initial index of 0 and mPageCount 3: after page 1, 2 < 3 passes and page
                // 2 is requested; after page 2, 3 < 3 fails and the footer shows complete.
                if (isCanLoadMore && mCurrentPageIndex + 1 < mPageCount + getInitPageIndex()) {
                    TRSListFragment1.this.onLoadMore();
                } else {
                    mLoadMoreWrapper.showLoadComplete();
                }
            }
        });
        mRecyclerView.setAdapter(mLoadMoreWrapper);
    }

    private void preLoad() {
        if (getPreLoadData() != null) {
            long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0L);
            onLoadSuccess(getInitPageIndex(), getPreLoadData());
            SpUtil.putLong(getActivity(), getUrl() + "_LRT", lastRefreshTime);
        } else {
            onLoading();
        }
    }

    @Override
    public void onRefresh() {
        mCurrentPageIndex = getInitPageIndex();
        mLoadPageIndex = getInitPageIndex();
        onLoad(getInitPageIndex());
    }

    @Override
    public void onLoadMore() {
        // There is no bounds check here; callers must check first, as the footer's load callback
        // does.
        mLoadPageIndex = mCurrentPageIndex + 1;
        onLoad(mCurrentPageIndex + 1);
    }

    @Override
    public void onLoadSuccess(int loadPageIndex, List items) {
        mPtr.onFinishLoading();
        // Every success, including the cached preload, stamps the current time; preLoad restores
        // the previous stamp afterwards.
        SpUtil.putLong(getActivity(), getUrl() + "_LRT", TimeUtil.getNowTime());
        // A first page rereads the total and resets the index; a later page increments the index
        // rather than taking loadPageIndex.
        if (loadPageIndex == getInitPageIndex()) {
            mPageCount = getPageTotal();
            mCurrentPageIndex = getInitPageIndex();
        } else {
            mCurrentPageIndex++;
        }
        mStatusLayout.showContent();
        if (loadPageIndex == getInitPageIndex() && (items == null || items.size() <= 0)) {
            onLoadEmpty();
        } else {
            // A first page replaces the list and later pages append; an empty later page changes
            // nothing but still advances the index.
            if (loadPageIndex == getInitPageIndex()) {
                mItems.clear();
                mItems.addAll(items);
            } else if (items != null && items.size() != 0) {
                mItems.addAll(items);
            }
            // This notifies the wrapper, since the wrapper is the adapter attached to the
            // RecyclerView.
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    //DemoCode:请求网络访问结果回调，失败
    @Override
    public void onLoadError(Exception e) {
        mPtr.onFinishLoading();
        // For the first page the error view is shown. For later pages the footer switches to its
        // retry state.
        if (mLoadPageIndex == getInitPageIndex()) {
            mStatusLayout.showError();
        } else {
            mLoadMoreWrapper.showLoadError();
            ToastUtil.getInstance().showToast(e.getMessage());
        }
    }

    //DemoCode:请求网络访问结果回调，内容为空
    @Override
    public void onLoadEmpty() {
        mPtr.onFinishLoading();
        mStatusLayout.showEmpty();
    }


    //DemoCode:请求网络访问结果回调，请求中
    @Override
    public void onLoading() {
        // Ends any pull animation before the loading view appears.
        mPtr.onFinishLoading();
        mStatusLayout.showLoading();
    }

    /**
     * Stops paging in two places: the footer itself and the isCanLoadMore check in the load
     * callback.
     */
    public void disAbleLoadMore() {
        isCanLoadMore = false;
        mLoadMoreWrapper.disableLoadMore();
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


    //DemoCode：在onResume中调用，判断是否需要刷新缓存
    private boolean isNeedRefresh() {
        long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl() + "_LRT", 0L);
        long now = TimeUtil.getNowTime();
        return now - lastRefreshTime > AUTO_REFRESH_THRESHOLD;
    }


    //DemoCode:根据页码获取请求Url
    protected String getRequestUrl(int pageIndex) {
        String requestUrl;
        if (pageIndex == 0) {
            requestUrl = getUrl();
        } else {
            String url = getUrl();
            // For page 2, a url ending in list.json becomes list_2.json; a url without a dot makes
            // lastIndexOf return -1 and substring throw.
            String urlWithoutExtension = url.substring(0, url.lastIndexOf("."));
            requestUrl = urlWithoutExtension + "_" + String.valueOf(pageIndex) + ".json";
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
     * Gives subclasses access to the footer wrapper so they can change its state.
     */
    protected LoadMoreWrapper getLoadMoreWrapper(){
        return mLoadMoreWrapper;
    }
}

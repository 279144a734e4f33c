/*
 * Base fragment that shows paged data in a RecyclerView, wrapped in a status layout and a
 * pull-to-refresh provider. onViewCreated runs init, which wires the status view, provider, layout
 * manager, decoration and adapter, and then preLoad, which either shows data the subclass supplies
 * or shows the loading view. Refresh and load-more work out a page index and pass it to onLoad.
 * Results come back through onLoadSuccess, onLoadError or onLoadEmpty, which stop the provider's
 * spinners and switch the status view. By default the adapter is built on mItems, so list changes
 * appear after notifyDataSetChanged.
 */
package com.calbedor.honghewap.config.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.view.read.adapter.RecyclerViewAdapter;
import com.calbedor.library.fragment.ILoadingPagesFragment;
import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.util.SpUtil;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.library.widget.refreshlayout.PtrProvider;
import com.calbedor.library.widget.refreshlayout.PtrProviderSmart;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class MTRSListFragment
        extends TRSFragment
        implements ILoadingPagesFragment
{
    protected RecyclerView             mRecyclerView;
    private RecyclerViewAdapter        mAdapter;
    protected ArrayList                mItems;
    private StatusViewLayout           mStatusLayout;
    protected PtrProvider              mProvider;
    /**
     * Index of the last page that loaded successfully; only onRefresh and onLoadSuccess change it.
     */
    protected int                      mCurrentPageIndex = this.getInitPageIndex();
    /**
     * Index of the page most recently requested; onLoadError compares it with the initial index.
     */
    protected int                      mLoadPageIndex    = this.getInitPageIndex();
    /**
     * Page count taken from getPageTotal on the last first-page success; while it is zero,
     * onLoadMore finishes at once because 0+1 < 0 fails.
     */
    protected int                      mPageCount        = 0;
    /**
     * 记录下上次刷新时间，当时间大于一段时间后，需要刷新
     */
    private   static long              AUTO_REFRESH_THRESHOLD = 10 * 1000;
    /**
     * When false and there is no preloaded data, preLoad starts an automatic refresh right after
     * showing the loading view.
     */
    protected boolean isNeedPreLoading = true;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(this.getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        init();
        preLoad();
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }

    protected void init()
    {
        mItems = new ArrayList();
        // The inflated root view must be a StatusViewLayout, or this cast throws
        // ClassCastException.
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener()
        {
            @Override
            public void OnRetry()
            {
                // mProvider is read when the user retries, after init has assigned it below.
                mProvider.onAutoRefresh();
            }
        });
        mProvider = getPtrProvider();
        mRecyclerView = $(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getItemDecoration() != null)
        {
            mRecyclerView.addItemDecoration(getItemDecoration());
        }
        mAdapter = getAdapter();
        // The subclass registers its view types before the adapter is attached to the
        // RecyclerView.
        registerTypes(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void preLoad()
    {
        // getPreLoadData is called twice here, once for the check and once for the data.
        if (getPreLoadData() != null)
        {
            /**
             * 先保存最近刷新时间，否则第一次会先设置成现在
             */
            long lastRefreshTime = SpUtil.getLong(getActivity(), getUrl()+"_LRT", 0);
            onLoadSuccess(getInitPageIndex(), getPreLoadData());
            // onLoadSuccess stamps the current time, so the earlier timestamp is written back and
            // the preloaded data does not count as a refresh.
            SpUtil.putLong(getActivity(),getUrl()+"_LRT",lastRefreshTime);
        }
        else
        {
            onLoading();
            if(!isNeedPreLoading())
            {
                mProvider.onAutoRefresh();
            }
        }
    }

    @Override
    public void onRefresh()
    {
        // Both indexes are reset so that the result of this load is handled as page one and
        // replaces the list.
        mCurrentPageIndex = getInitPageIndex();
        mLoadPageIndex = getInitPageIndex();
        onLoad(getInitPageIndex());
    }
    //  注意，初始index值可能不为0
    @Override
    public void onLoadMore()
    {
        // With initial index 0 and 3 pages, current 1 loads page 2, while current 2 gives 3 < 3
        // and only stops the spinner.
        if(mCurrentPageIndex+1 < mPageCount + getInitPageIndex())
        {
            mLoadPageIndex = mCurrentPageIndex+1;
            onLoad(mCurrentPageIndex+1);
        }
        else
        {
            mProvider.onFinishLoadMore();
        }
    }

    @Override
    public void onLoadSuccess(int loadPageIndex, List items)
    {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        SpUtil.putLong(getActivity(),getUrl()+"_LRT",TimeUtil.getNowTime());
        if(loadPageIndex == getInitPageIndex())
        {
            // Only a first-page success reloads the page count; later pages just advance the index
            // by one.
            mPageCount = getPageTotal();
            mCurrentPageIndex = getInitPageIndex();
        }
        else
        {
            mCurrentPageIndex++;
        }

        mStatusLayout.showContent();
        // An empty first page shows the empty view, while an empty later page adds nothing but
        // still notifies the adapter.
        if (loadPageIndex == getInitPageIndex() && (items == null || items.size() <= 0))
        {
            onLoadEmpty();
        }
        else
        {
            if (loadPageIndex == getInitPageIndex())
            {
                mItems.clear();
                mItems.addAll(items);
            }
            else if(items != null && items.size() != 0)
            {
                mItems.addAll(items);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError(Exception e)
    {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        // A failed first page replaces the list with the error view; a failed later page keeps the
        // list and shows the exception message as a toast.
        if(mLoadPageIndex == getInitPageIndex())
            mStatusLayout.showError();
        else
            ToastUtil.getInstance().showToast(e.getMessage());
    }

    @Override
    public void onLoadEmpty()
    {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        mStatusLayout.showEmpty();
    }

    @Override
    public void onLoading()
    {
        mProvider.onFinishRefresh();
        mProvider.onFinishLoadMore();
        mStatusLayout.showLoading();
    }

    protected int getLayoutID()
    {
        return R.layout.fragment_list;
    }

    protected int getInitPageIndex()
    {
        return 0;
    }

    protected abstract void registerTypes(RecyclerViewAdapter adapter);

    protected RecyclerViewAdapter getAdapter()
    {
        return new RecyclerViewAdapter(getContext(), mItems);
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();


    protected PtrProvider getPtrProvider()
    {
        SmartRefreshLayout layout = $(R.id.ptr);
        // isEnableLoadMore is read only once, when the provider is created.
        layout.setEnableLoadmore(isEnableLoadMore());
        return new PtrProviderSmart(this, layout);
    }

    protected boolean isEnableLoadMore()
    {
        return true;
    }

    /**
     * 判断时间阈值，决定是否进行加载
     */
    private boolean isNeedRefresh()
    {
        long lastRefreshTime = SpUtil.getLong(getActivity(),getUrl()+"_LRT",0);
        long now = TimeUtil.getNowTime();
        return (now - lastRefreshTime)  > AUTO_REFRESH_THRESHOLD;

    }
    protected String getRequestUrl(int index)
    {
        String url;
        // This checks for 0 rather than getInitPageIndex. For a base URL like "a/list.json", index
        // 2 gives "a/list_2.json".
        if (index == 0)
        {
            url = getUrl();
        }
        else
        {
            // The base URL must contain a dot, or lastIndexOf returns -1 and substring throws.
            String prefix = getUrl().substring(0, getUrl().lastIndexOf("."));
            url = prefix + "_" + String.valueOf(index) + ".json";
        }
        return url;
    }

    protected abstract int getPageTotal();

    protected abstract RecyclerView.ItemDecoration getItemDecoration();

    public void forbidenSmartLayoutRefresh()
    {
        mProvider.forbidenRefresh();
    }

    protected abstract List getPreLoadData();

    public boolean isNeedPreLoading()
    {
        return isNeedPreLoading;
    }

    public void setNeedPreLoading(boolean needPreLoading)
    {
        isNeedPreLoading = needPreLoading;
    }

}

/*
 * Paged news list built on TRSListFragment. onLoad fetches one page over HTTP, unwraps the
 * HttpResult and hands the items back to the base class through onLoadSuccess or onLoadError. The
 * total that getPageTotal reports comes from the first page's page_info and stays 0 until that
 * page arrives. On the first page, any topic data is inserted as one extra row at the head of the
 * list. Preloading is switched off and no item decoration is used.
 */
package com.calbedor.honghewap.view.home.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscription;

/**
 * Describe:新闻列表
 */

public class NewsListFragment extends TRSListFragment {
    /**
     * Total page count. It is written only when the initial page loads, so later pages cannot
     * change it.
     */
    private int mPageCount;

    /**
     * 加载页面
     *
     * @param pageIndex    页索引
     */
    @Override
    public void onLoad(final int pageIndex) {
        // The URL comes from the base class for this index. The TypeToken tells the loader that
        // the body is an HttpResult wrapping a Page of NewsItem, and HttpResultFunc unwraps it to
        // the Page.
        Subscription s = HttpUtil.getInstance()
                .loadData(getRequestUrl(pageIndex), new TypeToken<HttpResult<Page<NewsItem>>>() {
                }.getType())
                .compose(RxTransformUtil.defaultSchedulers())
                .flatMap(new HttpResultFunc())
                .subscribe(new HttpSubscriber<Page<NewsItem>>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        onLoadError(e);
                    }

                    @Override
                    public void onNext(Page<NewsItem> page) {
                        // Only the response for the initial page index updates the page total.
                        if (pageIndex == getInitPageIndex()) {
                            mPageCount = page.page_info.page_count;
                        }
                        onLoadSuccess(pageIndex, packData(page));
                    }
                });

        // Kept in the base class's composite subscription together with the fragment's other
        // subscriptions.
        mCompositeSubscription.add(s);
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    protected List getPreLoadData() {
        // Turns preloading off and supplies no preload list.
        setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        MultiTypeInstaller.installHomeListType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Returns page.list_datas itself and changes that list in place, not a copy.
     */
    private List packData(Page<NewsItem> page) {
        List dataList = page.list_datas;
        // The whole topic list is inserted as a single element at index 0, so one List row comes
        // before the NewsItem rows. This happens only when topics exist and page_info reports the
        // initial page index.
        if (!EmptyUtils.isEmpty(page.topic_datas) && page.topic_datas.size() > 0
                && page.page_info.page_index == getInitPageIndex()) {
            dataList.add(0, page.topic_datas);
        }
        return dataList;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }
}

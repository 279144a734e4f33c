/*
 * Shows a paged list of news items loaded from a URL given when the fragment is created, and
 * builds on TRSListFragment for paging and the RecyclerView. newInstance stores the URL in the
 * arguments, and onCreate passes it to setUrl. onLoad fetches each page over HTTP, takes the total
 * page count from the initial page, and hands the result to onLoadSuccess or onLoadError. On the
 * initial page, any topic data is put in as the first list entry.
 */
package com.calbedor.honghewap.view.special.view;

import android.os.Bundle;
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
 * <b>功能描述：</b>内容列表页面,包括头条、要闻等常规内容信息流<br><br>
 * <b>使用方法：</b><br>
 * 调用静态方法,传入内容URL,即可实例化
 */

public class SpecialNewsListFragment extends TRSListFragment {
    /**
     * getPageTotal returns this value. It stays 0 until the initial page has loaded.
     */
    private int mPageCount;//    内容总页数

    public static SpecialNewsListFragment newInstance(String mUrl) {

        Bundle argsments = new Bundle();
        // The URL is kept in the arguments rather than a field, so it survives when the system
        // recreates the fragment.
        argsments.putString("list_url", mUrl);
        SpecialNewsListFragment fragment = new SpecialNewsListFragment();
        fragment.setArguments(argsments);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    protected List getPreLoadData() {
        // Turns preloading off, and the null return means there is no preloaded list to show.
        setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        // Uses the same item types as the home list, so the same row layouts render NewsItem
        // entries here.
        MultiTypeInstaller.installHomeListType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built by newInstance. Creating it
        // any other way fails here.
        setUrl(getArguments().getString("list_url"));
    }

    @Override
    public void onLoad(final int pageIndex) {
        // The flatMap through HttpResultFunc yields the Page<NewsItem> that the subscriber
        // receives. The subscription is kept so that pending loads can be cancelled together.
        Subscription subscription = HttpUtil.getInstance()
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
                        // Only the initial page sets mPageCount, so loading later pages never
                        // changes the total.
                        if (pageIndex == getInitPageIndex()) {
                            mPageCount = page.page_info.page_count;
                        }
                        onLoadSuccess(pageIndex, packData(page));
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 封装数据,include:处理头条、焦点图、列表数据
     */
    private List packData(Page<NewsItem> page) {
//    首页加载，且头条数据存在
        List<NewsItem> list=page.list_datas;
        // For example, if page_index equals the initial index and topic_datas holds two items, the
        // whole topic list is added as one element at position 0, so list_datas grows by one. On
        // later pages the list is returned unchanged. list_datas is changed in place, not copied.
        if (!EmptyUtils.isEmpty(page.topic_datas)&&page.topic_datas.size()>0&&page.page_info.page_index==getInitPageIndex()) {
            ((List) list).add(0, page.topic_datas);
        }
        return list;
    }
}

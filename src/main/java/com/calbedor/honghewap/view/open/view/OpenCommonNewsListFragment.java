/*
 * Shows a paged news list for the URL in its arguments, using TRSListFragment's paging. onLoad
 * fetches one page as HttpResult<Page<NewsItem>> and records the total page count from the first
 * page. It then hands the items to onLoadSuccess after packData puts any topic block at the top.
 * getPageTotal reports the stored count back to the base class, and items render through the home
 * list types registered in registerTypes.
 */
package com.calbedor.honghewap.view.open.view;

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

public class OpenCommonNewsListFragment extends TRSListFragment {

    /**
     * Total pages as reported by the server. It is 0 until the init page arrives and only that
     * page updates it.
     */
    private int mPageCount;

    public static OpenCommonNewsListFragment newInstance(String mUrl) {
        Bundle argsments = new Bundle();
        argsments.putString("list_url", mUrl);
        OpenCommonNewsListFragment fragment = new OpenCommonNewsListFragment();
        fragment.setArguments(argsments);
        return fragment;
    }

    @Override
    public void onLoad(final int pageIndex) {
           // getRequestUrl(pageIndex) supplies the address for the requested page. The TypeToken
           // must describe Page<NewsItem> so HttpResultFunc yields the page the subscriber
           // receives.
           Subscription subscription =
                HttpUtil.getInstance().loadData(getRequestUrl(pageIndex), new TypeToken<HttpResult<Page<NewsItem>>>() {
                }.getType())
                        .compose(RxTransformUtil.<Page<NewsItem>>defaultSchedulers())
                        .flatMap(new HttpResultFunc<Page<NewsItem>>())
                        .subscribe(new HttpSubscriber<Page<NewsItem>>() {
                            @Override
                            public void _onError(RuntimeException exception) {
                                onLoadError(exception); //此方法为TRSListFragment中默认实现，如有相应逻辑处理请覆写此方法
                            }

                            @Override
                            public void onNext(Page<NewsItem> newsItemPage) {
                                //获取总页数，此步骤必须完成！！
                                if (pageIndex == getInitPageIndex()) {
                                    mPageCount = newsItemPage.page_info.page_count;
                                }

                                onLoadSuccess(pageIndex, packData(newsItemPage));
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 列表都的接口，必须实现此方法
     */
    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    /**
     * 重写此方法实现预加载回填数据
     */
    @Override
    protected List getPreLoadData() {
        // Preloading is switched off here, so the null returned carries no data.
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
     * Returns page.list_datas itself, not a copy, so the insert also changes the page object. On
     * the first page with non-empty topic_datas, the whole topic list becomes one leading item.
     * Example: 10 news items and 3 topics give 11 entries, the first being the topic list. The
     * check uses the server's page_info.page_index, not the requested index.
     */
    private List packData(Page<NewsItem> page) {
        List list = page.list_datas;
        if (!EmptyUtils.isEmpty(page.topic_datas)
                && page.topic_datas.size() > 0
                && page.page_info.page_index == getInitPageIndex()) {
            list.add(0, page.topic_datas);
        }
        return list;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same "list_url" key newInstance writes.
        setUrl(getArguments().getString("list_url"));
    }
}

/*
 * Shows a paged list of cooperation news with a five-column grid of area items above it. onCreate
 * stores the list URL from the arguments and starts the area request, while each onLoad fetches
 * one page, turns the server's NewsBgItem records into NewsItem entries and hands them to the base
 * list through onLoadSuccess. Both requests share locatFiveData and the top adapter, and whichever
 * callback runs later rebuilds the grid from the area items. The page count is worked out from the
 * first page only and is reported back through getPageTotal.
 */
package com.calbedor.honghewap.view.cooperation.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.config.provider.IconTextUpDownViewProvider;
import com.calbedor.honghewap.config.provider.ItemType;
import com.calbedor.honghewap.module.NewsBgItem;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
import com.calbedor.honghewap.module.PageBg;
import com.calbedor.honghewap.module.PageInfo;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscription;

/***
 * 合作交流新闻列表的 fragment
 */
public class CoopertHomeNewsListFragment extends TRSListFragment {

    /**
     * Found in onViewCreated, so the grid cannot be built before that has run.
     */
    private RecyclerView topRecyclerView;
    protected MultiTypeAdapter topAdapter;
    /**
     * Number of pages, set only when the first page arrives and 0 until then.
     */
    private int mPageCount;
    /**
     * Starts as an empty list and is replaced only by a non-null area list, so it is never null.
     */
    private List<NewsItem> locatFiveData = new ArrayList<>();

    /**
     * The URL is stored under list_url and read back in onCreate, so the fragment relies on being
     * created through this method.
     */
    public static CoopertHomeNewsListFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("list_url", url);
        CoopertHomeNewsListFragment fragment = new CoopertHomeNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topRecyclerView = view.findViewById(R.id.top_recyclerView);
    }

    //初始化　top adapter
    private void initTopAapter(List<NewsItem> data) {
        // A new adapter and grid layout manager are made on every call, replacing whatever the
        // grid showed before; each NewsItem is drawn by IconTextUpDownViewProvider in five
        // columns.
        topAdapter = new MultiTypeAdapter(data);
        IconTextUpDownViewProvider provider = new IconTextUpDownViewProvider();
        topAdapter.register(NewsItem.class, provider);
        topRecyclerView.setAdapter(topAdapter);
        topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments written by newInstance, because without them getArguments returns
        // null.
        setUrl(getArguments().getString("list_url"));
        // The area request starts here in parallel with the first page; the top grid shows the
        // area items whichever finishes last.
        addLoadingFiveMenus();
    }

    @Override
    public void onLoad(final int pageIndex) {
        // The response is parsed as HttpResult<PageBg<NewsBgItem>>, unwrapped by HttpResultFunc
        // and delivered through defaultSchedulers; any error goes to onLoadError.
        Subscription subscribe = HttpUtil.getInstance().loadData(getOtherRequestUrl(pageIndex), new TypeToken<HttpResult<PageBg<NewsBgItem>>>() {
        }.getType())
                .compose(RxTransformUtil.<PageBg<NewsBgItem>>defaultSchedulers())
                .flatMap(new HttpResultFunc<PageBg<NewsBgItem>>())
                .subscribe(new HttpSubscriber<PageBg<NewsBgItem>>() {
                    @Override
                    public void _onError(RuntimeException t) {
                        onLoadError(t);
                    }

                    @Override
                    public void onNext(PageBg<NewsBgItem> contentListPage) {
                        // Only the first page sets the page count, and later pages keep it.
                        if (pageIndex == getInitPageIndex()) {
                            // Rounds up: 23 results at 10 per page give 23 / 10 = 2, and the
                            // remainder 3 adds one, making 3 pages.
                            int total = contentListPage.totalResults / contentListPage.numPerPage;
                            if (contentListPage.totalResults % contentListPage.numPerPage != 0) total++;
                            mPageCount = total;
                        }
                        // The page is converted first, then packData rebuilds the top grid and
                        // returns the list items that are passed on.
                        Page<NewsItem> datas = onFixDatasToRealData(contentListPage.numPerPage, contentListPage.list, contentListPage.pageNum);
                        onLoadSuccess(pageIndex, packData(datas));
                    }
                });
        // Kept in the shared composite together with the fragment's other requests.
        mCompositeSubscription.add(subscribe);

    }

    /***
     * 接口请求回来的数据塞到原有的item上，进行渲染
     * @param numPerPage 分页数
     * @param list 数据集
     * @param pageNum 当前页
     * @return 转换后的分页数据
     */
    private Page<NewsItem> onFixDatasToRealData(int numPerPage, List<NewsBgItem> list, int pageNum) {
        Page<NewsItem> page = new Page<>();
        PageInfo info = new PageInfo();
        List<NewsItem> newsItemList = new ArrayList<>();
        //设置数据
        info.page_count = numPerPage;
        // The server page number is shifted down by one, so pageNum 1 becomes page_index 0.
        info.page_index = pageNum - 1;
        page.setPage_info(info);
        //渲染数据
        for (NewsBgItem newsBgItem : list) {
            NewsItem newsItem = new NewsItem();
            StringBuffer buffer = new StringBuffer();
            newsItem.setDocTitle(newsBgItem.getTITLE());
            newsItem.setDocTime(newsBgItem.getCRTIME());
            // Integer.valueOf throws NumberFormatException if the id is not a plain integer, which
            // stops the conversion of the whole page.
            newsItem.setDocId(Integer.valueOf(newsBgItem.getMETADATAID()));
            // Every item gets the same fixed show type and, below, the same click type.
            newsItem.setShowType(11);
            // The detail URL is the constant base followed by the id, so id 42 gives
            // COOP_LXXD_DETAIL followed by &dataId=42.
            buffer.append(Constant.COOP_LXXD_DETAIL).append("&dataId=").append(newsBgItem.getMETADATAID());
            newsItem.setDocUrl(buffer.toString());
            newsItem.setClickType(2);
            newsItemList.add(newsItem);
        }
        page.setList_datas(newsItemList);
        return page;
    }

    /**
     * 请求接口，获得5个本地区域的数据
     */
    private void addLoadingFiveMenus() {
        // Loads Constant.ZFHD_FIVE_LOCATION as HttpResult<Page<NewsItem>>, and only the page's
        // local_area list is used.
        Subscription subscription = HttpUtil.getInstance().loadData(Constant.ZFHD_FIVE_LOCATION, new TypeToken<HttpResult<Page<NewsItem>>>() {
        }.getType())
                .compose(RxTransformUtil.<Page<NewsItem>>defaultSchedulers())
                .flatMap(new HttpResultFunc<Page<NewsItem>>())
                .subscribe(new HttpSubscriber<Page<NewsItem>>() {
                    @Override
                    public void _onError(RuntimeException t) {
                        // Failures are reported through the same onLoadError as page loads.
                        onLoadError(t);
                    }

                    @Override
                    public void onNext(Page<NewsItem> newsItemPage) {
                        // A null local_area leaves the previous list in place.
                        if (newsItemPage.local_area != null)
                            locatFiveData = newsItemPage.local_area;
                        // When the first page has already built the top grid, it is built again
                        // with the area items.
                        if (topAdapter != null)
                            initTopAapter(locatFiveData);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    protected int getInitPageIndex() {
        // Pages are numbered from 1, which matches the first-page check in onLoad.
        return 1;
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    protected List getPreLoadData() {
        // Turns preloading off and supplies no cached items.
        this.setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        // Item types for the main list come from MultiTypeInstaller, not from this class.
        MultiTypeInstaller.installCoopertationType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The main list uses a LinearLayoutManager, which is vertical by default.
        return new LinearLayoutManager(getActivity());
    }

    private List packData(Page<NewsItem> datas) {
        // Only the list items go on to the base list; the page info set during conversion is not
        // read here.
        List<NewsItem> links = datas.list_datas;
        // Because locatFiveData is never null, every successful page rebuilds the top grid, and
        // the grid stays empty until the area request has returned.
        if (locatFiveData != null) {
            ItemType.Coopertation headItem = new ItemType.Coopertation();
            headItem.datas = locatFiveData;
            //设置顶部的栏目
            initTopAapter(locatFiveData);
        }
        return links;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cooperation_news_list;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}

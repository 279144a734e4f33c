/*
 * Paged list fragment. newInstance passes the request URL and click type as arguments, and
 * onCreate reads them back. Each onLoad picks a response shape by click type: 11 expects a PageBg
 * of NewsBgItem, and 13 expects an IvPage of InvigationNews. Both results pass through
 * ModelAnalysisUtil, then packData, then onLoadSuccess. The total taken from the first page is
 * stored in mPageCount and returned by getPageTotal. Pages start at index 1, and no preloaded rows
 * are used.
 */
package com.calbedor.honghewap.view.cooperation.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.ClickTypeConstant;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.config.golbal.ModelAnalysisUtil;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.module.NewsBgItem;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
import com.calbedor.honghewap.module.PageBg;
import com.calbedor.honghewap.module.PageInfo;
import com.calbedor.honghewap.view.cooperation.model.InvigationNews;
import com.calbedor.honghewap.view.cooperation.model.IvPage;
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

public class CooperNewsListFragment extends TRSListFragment{
    private int mPageCount;
    private int clickType;

    /**
     * onCreate reads the keys list_url and clickTpye, so the spelling on both sides must change
     * together.
     */
    public static CooperNewsListFragment newInstance(String mUrl, int clickTpye) {
        Bundle argsments = new Bundle();
        argsments.putString("list_url", mUrl);
        argsments.putInt("clickTpye", clickTpye);
        CooperNewsListFragment fragment = new CooperNewsListFragment();
        fragment.setArguments(argsments);
        return fragment;
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    public void onLoad(final int pageIndex) {
        Subscription subscription = getAyalysisClickType(pageIndex, clickType);
        mCompositeSubscription.add(subscription);
    }

    /**
     * 根据点击类型选择请求的数据格式，类型不匹配时返回null
     */
    private Subscription getAyalysisClickType(final int pageIndex, int clickType) {
        if (clickType == ClickTypeConstant.CLICK_SPECIAL_ZFXX) {
            return HttpUtil.getInstance().loadData(getOtherRequestUrl(pageIndex), new TypeToken<HttpResult<PageBg<NewsBgItem>>>() {
            }.getType()).compose(RxTransformUtil.<PageBg<NewsBgItem>>defaultSchedulers()).flatMap(new HttpResultFunc<PageBg<NewsBgItem>>())
                    .subscribe(new HttpSubscriber<PageBg<NewsBgItem>>() {
                        @Override
                        public void _onError(RuntimeException e) {
                            onLoadError(e);
                        }

                        @Override
                        public void onNext(PageBg<NewsBgItem> bgPage) {
                            // The total is computed only from the first page's response, and later
                            // pages keep it.
                            if (pageIndex == getInitPageIndex()) {
                                // Ceiling division. totalResults 25 with numPerPage 10 gives 25/10
                                // = 2, plus 1 for the remainder 5, so 3 pages. 20 with 10 gives
                                // exactly 2. numPerPage must be non-zero here because it is the
                                // divisor.
                                int pageCount = bgPage.totalResults / bgPage.numPerPage;
                                if (bgPage.totalResults % bgPage.numPerPage != 0) {
                                    pageCount = pageCount + 1;
                                }
                                mPageCount = pageCount;
                            }
                            Page<NewsItem> data = ModelAnalysisUtil.onFixDatasToRealData(bgPage.numPerPage, bgPage.list, bgPage.pageNum);
                            onLoadSuccess(pageIndex, packData(data));
                        }
                    });
        } else if (clickType == ClickTypeConstant.CLICK_SPECIAL_MYDC) {
            // Same pipeline as type 11, but the body is an IvPage, so its paging info can arrive
            // under pageInfo, data or datas.
            return HttpUtil.getInstance().loadData(getOtherRequestUrl(pageIndex),
                    new TypeToken<HttpResult<IvPage<InvigationNews>>>() {
                    }.getType())
                    .compose(RxTransformUtil.<IvPage<InvigationNews>>defaultSchedulers()).flatMap(new HttpResultFunc<IvPage<InvigationNews>>())
                    .subscribe(new HttpSubscriber<IvPage<InvigationNews>>() {
                        @Override
                        public void _onError(RuntimeException e) {
                            onLoadError(e);
                        }

                        @Override
                        public void onNext(IvPage<InvigationNews> ivPage) {
                            if (pageIndex == getInitPageIndex()) {
                                int pageCount = ivPage.info.totalResults / ivPage.info.numPerPage;
                                if (ivPage.info.totalResults % ivPage.info.numPerPage != 0) {
                                    pageCount = pageCount + 1;
                                }
                                mPageCount = pageCount;
                            }
                            Page<NewsItem> data = ModelAnalysisUtil.onFixDatasToRealData(ivPage.info.numPerPage, ivPage.list, ivPage.info.pageNum);
                            onLoadSuccess(pageIndex, packData(data));
                        }
                    });
        }
        return null;
    }

    /**
     * Builds a Page of NewsItem from NewsBgItem rows, with page_index set to pageNum minus 1, so
     * pageNum 3 gives index 2. Each row copies its title, time and id, gets show type 11 and click
     * type 2, and gets COOP_LXXD_DETAIL plus &dataId= and the id as its URL. The list must not be
     * null, and each METADATAID must parse as an int.
     */
    private Page<NewsItem> onFixDatasToRealData(int numPerPage, List<NewsBgItem> list, int pageNum) {
        Page<NewsItem> realData = new Page<>();
        PageInfo pageInfo = new PageInfo();
        List<NewsItem> list_datas = new ArrayList<>();
        pageInfo.page_count = numPerPage;
        pageInfo.page_index = pageNum - 1;//实际分页参数设置
        realData.setPage_info(pageInfo);
        for (NewsBgItem model : list) {
            NewsItem item = new NewsItem();
            StringBuffer buffer = new StringBuffer();
            item.setDocTitle(model.getTITLE());//设置标题
            item.setDocTime(model.getCRTIME());//设置时间
            item.setDocId(Integer.valueOf(model.getMETADATAID()));//设置ID
            item.setShowType(11);//设置展示类型
            buffer.append(Constant.COOP_LXXD_DETAIL).append("&dataId=").append(model.getMETADATAID());
            item.setDocUrl(buffer.toString());
            item.setClickType(2);//设置点击类型
            list_datas.add(item);
        }
        realData.setList_datas(list_datas);
        return realData;
    }

    @Override
    protected int getInitPageIndex() {
        return 1;
    }

    @Override
    protected List getPreLoadData() {
        // Turns preloading off. The null return means no cached rows are supplied.
        setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        MultiTypeInstaller.intstallInvigationType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Returns list_datas itself, not a copy. When topics exist on page index 1, the whole topic
     * list is inserted as one element at position 0, so 10 news rows become 11 elements. page_info
     * is read only when topics are present, because of the && order.
     */
    private List packData(Page<NewsItem> data) {
        List dataList = data.list_datas;
        if (!EmptyUtils.isEmpty(data.topic_datas) && data.topic_datas.size() > 0 && data.page_info.page_index == getInitPageIndex()) {
            dataList.add(0, data.topic_datas);
        }
        return dataList;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. Without them, getArguments returns null and
        // these reads throw.
        setUrl(getArguments().getString("list_url"));
        clickType = getArguments().getInt("clickTpye");
    }
}

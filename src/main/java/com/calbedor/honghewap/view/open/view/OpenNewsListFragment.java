/*
 * Shows a paged news list fetched from the URL given to newInstance, with a header of shortcut
 * items that open other screens. onLoad requests a page over HTTP through an Rx chain. On the
 * initial page index it also stores the page count for getPageTotal. Each page's list_datas then
 * goes to the inherited onLoadSuccess. On the way, packData copies the web URLs of the page's
 * local_area items into webUrlList, which the examine shortcut later passes to its route. Header
 * clicks route through ARouter with a title taken from the tapped text and either a URL constant
 * or the collected URL list.
 */
package com.calbedor.honghewap.view.open.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.ClickTypeConstant;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.Page;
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

public class OpenNewsListFragment extends TRSListFragment implements View.OnClickListener {

    /**
     * Total reported by getPageTotal; it stays 0 until a page loaded at the initial page index
     * arrives, and no other page updates it.
     */
    private int mPageCount;

    TextView itemImportanceTv;
    TextView itemCatalogTv;
    TextView itemLeaderTv;
    TextView itemExamineTv;


    TextView itemPlanTv;
    TextView itemMettingTv;
    TextView itemFileTv;
    TextView itemPolicyTv;

    /**
     * URL list forwarded by the examine shortcut; it starts as an empty list and packData replaces
     * it on each successful load.
     */
    private ArrayList<String> webUrlList = new ArrayList<String>();
    /**
     * Stores the list URL under "list_url" so onCreate can read it back; creating the fragment
     * without these arguments leaves getArguments() null and onCreate fails.
     */
    public static OpenNewsListFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("list_url", url);
        OpenNewsListFragment fragment = new OpenNewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUrl(getArguments().getString("list_url"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemImportanceTv = view.findViewById(R.id.open_item_importance);
        itemCatalogTv = view.findViewById(R.id.open_item_catalog);
        itemLeaderTv = view.findViewById(R.id.open_item_leader);
        itemExamineTv = view.findViewById(R.id.open_item_examine);

        // The search item and the four header items share this fragment as click listener, and
        // onClick tells them apart by view id.
        view.findViewById(R.id.open_item_search).setOnClickListener(this);
        itemLeaderTv.setOnClickListener(this);
        itemExamineTv.setOnClickListener(this);
        itemImportanceTv.setOnClickListener(this);
        itemCatalogTv.setOnClickListener(this);
    }
    @Override
    public void onLoad(final int pageIndex) {
        // The TypeToken keeps the full generic type HttpResult<Page<NewsItem>> for parsing, and
        // flatMap through HttpResultFunc turns each result into the Page that the subscriber
        // receives.
        Subscription subscription = HttpUtil.getInstance()
                .loadData(getUrl(),
                        new TypeToken<HttpResult<Page<NewsItem>>>(){}.getType())
                .compose(RxTransformUtil.<Page<NewsItem>>defaultSchedulers())
                .flatMap((new HttpResultFunc<Page<NewsItem>>()))
                .subscribe(new HttpSubscriber<Page<NewsItem>>() {
                    // Errors are printed and then handed to the inherited onLoadError.
                    @Override public void _onError(RuntimeException e) {
                        e.printStackTrace();
                        onLoadError(e);
                    }

                    @Override public void onNext(Page<NewsItem> page) {
                        // Only the initial page sets mPageCount, so later pages can't change the
                        // total; if the first page reports page_count 5, getPageTotal returns 5
                        // afterwards.
                        if (pageIndex == getInitPageIndex()){
                            // 设置页面数量
                            mPageCount = page.page_info.page_count;
                        }
                        // A failed page goes to onLoadError instead of onLoadSuccess.
                        onLoadSuccess(pageIndex,packData(page));
                    }
                });
        // The subscription joins the inherited mCompositeSubscription so it can be unsubscribed
        // together with the fragment's other requests.
        mCompositeSubscription.add(subscription);
    }
    @Override protected int getPageTotal() {
        return mPageCount;
    }

    /**
     * Switches preloading off and supplies no preload rows.
     */
    @Override protected List getPreLoadData() {
        setNeedPreLoading(false);
        return null;
    }

    @Override protected void registerTypes(MultiTypeAdapter adapter) {
        MultiTypeInstaller.installOpeanListType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override protected int getLayoutID() {
        return R.layout.fragment_open_news_list;
    }

    /**
     * Each iteration overwrites webUrlList, so only the last local_area item's URLs survive, and
     * an empty local_area keeps the previous list. The returned list_datas, not local_area,
     * becomes the page's rows.
     */
    private List packData(Page<NewsItem> page) {
        List<NewsItem> local_area = page.local_area;
        for (NewsItem areaItem: local_area) {
            webUrlList = areaItem.getWebUrl();
        }
        return page.list_datas;
    }

    @Override
    public void onClick(View v) {
        // Three items open "/open/common" with a title and a URL constant, and the leader item
        // also passes the special flag. The examine item opens "/open/examine" with webUrlList,
        // which is still the empty initial list if no page has loaded yet.
        switch (v.getId()) {
            case R.id.open_item_importance:
                ARouter.getInstance().build("/open/common").withString("title", itemImportanceTv.getText().toString()).withString("mUrl", Constant.OPEN_IMPORTANCE).navigation();
                break;
            case R.id.open_item_catalog:
                ARouter.getInstance().build("/open/common").withString("title", itemCatalogTv.getText().toString()).withString("mUrl", Constant.OPEN_CATALOG).navigation();
                break;
            case R.id.open_item_leader:
                ARouter.getInstance().build("/open/common").withString("title", itemLeaderTv.getText().toString()).withInt("special", ClickTypeConstant.Special.SEPCIAL_LEADER).withString("mUrl", Constant.OPEN_LEADERS).navigation();
                break;
            case R.id.open_item_examine:
                ARouter.getInstance().build("/open/examine").withString("title", itemExamineTv.getText().toString()).withObject("mClickUrl", webUrlList).navigation();
                break;
            default:
                break;
        }
    }
}

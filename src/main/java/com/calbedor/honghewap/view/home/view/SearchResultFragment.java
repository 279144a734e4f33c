/*
 * Paged list of search results. It fetches pages for a keyword through SearchDataFetcher, parses
 * each JSON response into ListItem rows and shows them in a recycler inside a refresh layout.
 * setKeyWord or a pull-to-refresh resets paging and clears the adapter, and pulling up loads the
 * next page and appends it. The root view is a StatusViewLayout that switches between content and
 * error. Tapping a row turns it into a NewsItem and passes it to Navgitor.
 */
package com.calbedor.honghewap.view.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.config.util.RedGnImageLoader;
import com.calbedor.honghewap.module.ListItem;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.view.home.data.SearchDataFetcher;
import com.calbedor.honghewap.view.home.model.SearNews;
import com.calbedor.library.adapter.CommonAdapter;
import com.calbedor.library.adapter.base.ViewHolder;
import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.util.TimeUtil;
import com.calbedor.library.widget.LinearDecoration;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class SearchResultFragment extends TRSFragment {
    /**
     * Page size sent with every request; refreshData also uses it as the page limit.
     */
    public static final int PAGE_NUMBER = 15;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mPtr;
    private NewsResultAdapter mAdapter;
    private String mKeyWord;
    private StatusViewLayout mStatusLayout;
    /**
     * Starts at Integer.MAX_VALUE but is set to PAGE_NUMBER on every refresh. After a refresh,
     * loadMoreDatas therefore stops once page_index reaches 14.
     */
    private int page_count = Integer.MAX_VALUE;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page_index = 1;
    /**
     * Holds only the items of the latest response, because it is cleared at the start of each
     * onNext.
     */
    public List<ListItem> systemDatas = new ArrayList<>();
    /**
     * Subscriber of the latest request, kept so the next loadData can remove it.
     */
    Subscription mSubscription;//订阅关系
    /**
     * True while a load-more request is pending, so that onCompleted finishes the load-more
     * indicator only for those requests.
     */
    private boolean isLoadMore = false;

    /**
     * Every call, even with an unchanged keyword, clears the list and starts again from page 1.
     */
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
        refreshData();
    }

    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before any view exists, so initView only attaches it.
        mAdapter = new NewsResultAdapter(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout's root to be a StatusViewLayout.
        mStatusLayout = (StatusViewLayout) getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                // Retry starts a refresh through the layout unless a refresh is already running.
                if (!mPtr.isRefreshing()) {
                    mPtr.autoRefresh();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seach_result_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecycleView = view.findViewById(R.id.recyclerView);
        mPtr = view.findViewById(R.id.ptr);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.addItemDecoration(new LinearDecoration(getContext(), 1));
        mRecycleView.setAdapter(mAdapter);
        mPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        mPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreDatas();
            }
        });
    }

    private void loadMoreDatas() {
        // Example: after a refresh, page_count is 15, so pages 2 through 14 are requested. At
        // page_index 14 the check 14 < 14 fails and the else branch runs.
        if (page_index < page_count - 1) {
            page_index++;
            isLoadMore = true;
            loadData();
        } else {
            isLoadMore = false;
            // When no more pages are allowed, the load-more indicator is finished at once.
            mPtr.finishLoadmore();
        }
    }

    private void refreshData() {
        isLoadMore = false;
        // Index, limit and list are all reset before fetching, so a new first page is never
        // appended to old rows.
        page_index = 1;
        page_count = PAGE_NUMBER;
        mAdapter.clearData();
        loadData();
    }

    private void loadData() {
        // Nothing is fetched while the keyword is null or empty, and no indicator is finished in
        // that case.
        if (!TextUtils.isEmpty(mKeyWord)) {
            Subscriber<String> subscriber = new Subscriber<String>() {

                @Override
                public void onCompleted() {
                    // Finishes whichever indicator is active. A load-more indicator is finished
                    // only when isLoadMore marks this request as a load-more.
                    if (mPtr.isRefreshing()) {
                        mPtr.finishRefresh();
                    }
                    if (mPtr.isLoading()) {
                        if (isLoadMore) {
                            mPtr.finishLoadmore();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike onCompleted, this finishes a running load-more whatever isLoadMore
                    // holds.
                    if (mPtr.isRefreshing()) {
                        mPtr.finishRefresh();
                    }
                    if (mPtr.isLoading()) {
                        mPtr.finishLoadmore();
                    }
                    // An error shows the error view and finishes a load-more in progress.
                    mStatusLayout.showError();
                }

                @Override
                public void onNext(String result) {
                    // A null body is skipped and leaves the list and the status view unchanged.
                    if (result != null) {
                        try {
                            // 只保留本次返回的数据，避免重复添加到列表
                            systemDatas.clear();
                            JSONObject obj = new JSONObject(result);
                            // get throws JSONException when "list" is missing; the catch then
                            // shows the error view, and nothing is added.
                            Object listObject = obj.get("list");
                            // If "list" is not an array, no rows are parsed, but the adapter is
                            // still notified and the content view is shown.
                            if (listObject instanceof JSONArray) {
                                //强转为JSONArray类型
                                JSONArray jsonArray = (JSONArray) listObject;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objJson = jsonArray.getJSONObject(i);
                                    // Each array element is turned back into a string and mapped
                                    // to SearNews, then converted to a ListItem.
                                    Gson gson = new Gson();
                                    SearNews searNews = gson.fromJson(objJson.toString(), SearNews.class);
                                    systemDatas.add(changeTypeObject(searNews));
                                }
                            }
                            // Appends to the adapter, so load-more pages accumulate, while the
                            // clear in refreshData keeps a new search apart from old rows.
                            mAdapter.addDataAll(systemDatas);
                            mAdapter.notifyDataSetChanged();
                            mStatusLayout.showContent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mStatusLayout.showError();
                        }
                    }
                }
            };
            // Keeps the latest subscriber and drops an earlier one still running, so its page never
            // reaches the new results; the end of the view drops the latest.
            mCompositeSubscription.remove(mSubscription);
            mSubscription = subscriber;
            mCompositeSubscription.add(subscriber);
            // Sends the current page index and PAGE_NUMBER; the subscriber receives the raw
            // response string.
            SearchDataFetcher.searchKey(mKeyWord, page_index, PAGE_NUMBER, subscriber);
        }
    }

    class NewsResultAdapter extends CommonAdapter<ListItem> {

        public NewsResultAdapter(Context context) {
            super(context, R.layout.list_item_search_right_left);
        }

        /**
         * Shows the title as HTML, the source in the summary slot and the date through TimeUtil.
         * The image is shown only when the list is non-empty, and then its first entry is used.
         */
        @Override
        protected void convert(ViewHolder holder, ListItem listItem, int position) {
            ((TextView) holder.getView(R.id.tv_news_title)).setText(Html.fromHtml(listItem.getTitle()));
            holder.setText(R.id.tv_news_summary, listItem.getSource());
            holder.setText(R.id.tv_news_date, TimeUtil.formatSpecial(listItem.getPtime()));
            ImageView iv_icon = holder.getView(R.id.img_news_image);
            // Visibility is set in both branches because a reused holder keeps the previous row's
            // state.
            if (listItem.getImages() != null && listItem.getImages().size() > 0) {
                iv_icon.setVisibility(View.VISIBLE);
                RedGnImageLoader.loadImage(iv_icon, listItem.getImages().get(0));
            } else {
                iv_icon.setVisibility(View.GONE);
            }
            // The conversion runs at bind time, and the final copy is captured by the click
            // listener.
            final NewsItem newsItem = listItemForNewsItem(listItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navgitor.rdirect(newsItem.getClickType(), newsItem);
                }
            });

        }
    }

    /**
     * Returns a NewsItem with default fields when EmptyUtils treats listItem as empty.
     */
    public NewsItem listItemForNewsItem(ListItem listItem) {
        NewsItem newsItem = new NewsItem();
        if (!EmptyUtils.isEmpty(listItem)) {
            // The id is wrapped in a Long and narrowed with intValue, so a value outside the int
            // range keeps only its low 32 bits.
            newsItem.setDocId(new Long(listItem.getDocId()).intValue());
            newsItem.setShowType(listItem.getDocType());
            newsItem.setDocUrl(listItem.getUrl());
            newsItem.setDocTitle(listItem.getTitle());
            newsItem.setDocTime(listItem.getPtime());
            newsItem.setClickType(listItem.getClickType());
        }
        return newsItem;
    }

    /**
     * Copies SearNews fields onto ListItem. A null input gives an empty ListItem rather than null,
     * so the parsing loop adds one row for each array element.
     */
    public ListItem changeTypeObject(SearNews searNews) {
        ListItem listItem = new ListItem();
        if (searNews != null) {
            listItem.setDocId(searNews.getDocId());
            listItem.setTitle(searNews.getDocTitle());
            listItem.setUrl(searNews.getDocUrl());
            listItem.setDocType(searNews.getShowType());
            listItem.setPtime(searNews.getDocTime());
            listItem.setClickType(searNews.getClickType());
        }
        return listItem;
    }
}

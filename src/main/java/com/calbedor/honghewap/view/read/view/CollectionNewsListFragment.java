/*
 * Lists the user's collected news from MyCollectDao, ten rows per page, and reads each page
 * synchronously from the DAO. Text items are drawn by a NewsTextViewProvider whose long-click
 * callback comes back to this fragment. A long click on a CollectNews row asks for confirmation.
 * After the user confirms and SettingUtil.clearAppCache reports back, the row is deleted from the
 * DAO and the list is refreshed.
 */
package com.calbedor.honghewap.view.read.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MyCollectDao;
import com.calbedor.honghewap.config.golbal.GlobalFlatTypeClassAdapter;
import com.calbedor.honghewap.config.provider.ItemType;
import com.calbedor.honghewap.config.provider.NewsTextViewProvider;
import com.calbedor.honghewap.config.util.DialogUtil;
import com.calbedor.honghewap.module.model.CollectNews;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.util.SettingUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的收藏新闻栏目。
 */

public class CollectionNewsListFragment extends TRSListFragment  implements NewsTextViewProvider.OutLongClickListenner {

    private static int PAGE_SIZE = 10;
    private int mPageCount;
    private MyCollectDao dao;
    /**
     * Holds the long-clicked row between the click and the asynchronous delete; a newer long click
     * replaces it first.
     */
    private CollectNews itemToDelete=null;

    public static CollectionNewsListFragment newInstacne() {
        return new CollectionNewsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO is created in onCreate, so it exists before any onLoad call.
        dao = new MyCollectDao();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onLoad(int pageIndex) {
        // There is no network step here: the DAO page goes straight to onLoadSuccess, so pageIndex
        // 2 calls dao.get(2, 10).
        onLoadSuccess(pageIndex, dao.get(pageIndex, PAGE_SIZE));
    }

    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    @Override
    protected List getPreLoadData() {
        setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        NewsTextViewProvider newsTextViewProvider = new NewsTextViewProvider();
        newsTextViewProvider.setOutLongClickListenner(this);
        // Only ItemType.Text is registered. GlobalFlatTypeClassAdapter maps each item to the class
        // used for the lookup, and the global type pool adds the app-wide types.
        adapter.register(ItemType.Text.class,newsTextViewProvider);
        adapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        adapter.applyGlobalMultiTypePool();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onLongClickListenner(final Object newsItem) {
        // Long clicks on any other item type do nothing.
        if (newsItem instanceof CollectNews) {
            itemToDelete = (CollectNews) newsItem;
            DialogUtil.confirm(getContext(), "温馨提示", "确定删除当前收藏?", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    SettingUtil.clearAppCache(new SettingUtil.ClearCacheListener() {
                        @Override
                        public void onResult() {
                            // The delete waits for the cache clear to call back, and onAutoRefresh
                            // then reloads the list without the removed row.
                            dao.deleteByObject(itemToDelete);
                            mProvider.onAutoRefresh();
                        }
                    });
                }
            });
        }

    }
}

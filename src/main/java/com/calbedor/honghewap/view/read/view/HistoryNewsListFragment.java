/*
 * Shows the browsing history from MyHistroyDao in pages of ten. The page total is computed once,
 * from the DAO row count, when the view is created. Each page is read synchronously and handed to
 * onLoadSuccess. A long click on a text item opens a delete confirmation; on confirm the app cache
 * is cleared first, and its callback deletes the held item and refreshes the list.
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
import com.calbedor.honghewap.config.dao.MyHistroyDao;
import com.calbedor.honghewap.config.golbal.GlobalFlatTypeClassAdapter;
import com.calbedor.honghewap.config.provider.ItemType;
import com.calbedor.honghewap.config.provider.NewsTextViewProvider;
import com.calbedor.honghewap.config.util.DialogUtil;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.util.SettingUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Describe：历史记录的fragment类
 */

public class HistoryNewsListFragment extends TRSListFragment  implements NewsTextViewProvider.OutLongClickListenner {

    /**
     * Page total is computed from the DAO row count, rounded up. For example, 25 rows gives 3 pages
     * and 20 rows gives 2.
     */
    private int mPageCount;
    private MyHistroyDao dao;
    private static final int PAGE_SIZE = 10;
    /**
     * Set by a long click and read later inside the confirmation callbacks.
     */
    private NewsItem itemToDelete;

    public static HistoryNewsListFragment newInstance() {
        return new HistoryNewsListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dao is assigned here rather than in onCreate, so onLoad must not run before the view
        // exists.
        dao = new MyHistroyDao();
        // The count is cast to int before rounding up; an empty history gives (0 + 9) / 10 = 0
        // pages.
        mPageCount = ((int) dao.getCount() + PAGE_SIZE - 1) / PAGE_SIZE; // 设置页面总数
    }

    @Override
    public void onLoad(int pageIndex) {
        // Reads the page straight from the DAO, so page 3 calls dao.get(3, 10).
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

    /**
     * 注册数据分类。
     */
    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        NewsTextViewProvider newsTextViewProvider = new NewsTextViewProvider();
        newsTextViewProvider.setOutLongClickListenner(this);
        // Same registration as the collection list: one text provider that reports long clicks
        // back to this fragment.
        adapter.register(ItemType.Text.class,newsTextViewProvider);
        adapter.setFlatTypeAdapter(new GlobalFlatTypeClassAdapter());
        adapter.applyGlobalMultiTypePool();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }



    /**
     * The confirmation, the cache clear and the delete run as nested callbacks. The delete happens
     * only after the user confirms and the cache clear reports back.
     */
    @Override
    public void onLongClickListenner(final Object newsItem) {
        // itemToDelete is left unchanged for items that are not NewsItem, yet the dialog still opens.
        // Confirming then deletes the previously held item, or null.
        if (newsItem instanceof NewsItem) {
            itemToDelete = (NewsItem) newsItem;
        }
        DialogUtil.confirm(getContext(), "温馨提示", "确定删除当前历史记录?", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SettingUtil.clearAppCache(new SettingUtil.ClearCacheListener() {
                    @Override
                    public void onResult() {
                        dao.deleteByObject(itemToDelete);
                        // onAutoRefresh reloads from the DAO, so the removed row disappears from
                        // the list.
                        mProvider.onAutoRefresh();
                    }
                });
            }
        });
    }

}

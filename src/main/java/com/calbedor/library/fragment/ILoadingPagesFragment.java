/*
 * Callbacks for a paged page: load a page by index, refresh or load more, then report success with
 * the page index, an error, empty data or loading.
 */
package com.calbedor.library.fragment;

import java.util.List;

/**
 * 分页加载数据的页面
 */
public interface ILoadingPagesFragment {

    void onLoad(int pageIndex);

    void onRefresh();

    void onLoadMore();

    void onLoadSuccess(int loadPageIndex, List items);

    void onLoadError(Exception e);

    void onLoadEmpty();

    void onLoading();
}

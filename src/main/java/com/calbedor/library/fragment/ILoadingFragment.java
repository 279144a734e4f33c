/*
 * Callbacks for a page loaded in one go: one call to start, and outcomes for items, failure or no
 * data.
 */
package com.calbedor.library.fragment;

import java.util.List;

/**
 * 一次性加载数据的页面
 */
public interface ILoadingFragment {

    void onLoad();

    void onLoadSuccess(List items);

    void onLoadError(Exception e);

    void onLoadEmpty();
}

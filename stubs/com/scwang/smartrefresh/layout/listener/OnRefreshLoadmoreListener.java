/*
 * Stand-in for SmartRefreshLayout 1.0's combined refresh and load-more listener.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

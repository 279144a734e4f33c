/*
 * Fragment base holding a data address and a CompositeSubscription. The subscription is cleared
 * when the view is destroyed, so pending requests stop. It can still be reused if the view is
 * recreated.
 */
package com.calbedor.library.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类：查找视图、保存数据地址，并在视图销毁时释放请求
 */
public class TRSFragment extends Fragment {
    /**
     * 从onCreate起可用；视图销毁时clear，之后仍可继续添加
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String mUrl;

    /**
     * Works only while a view exists. getView() is null before onCreateView and after
     * onDestroyView.
     */
    protected <T extends View> T $(int id) {
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes the current subscriptions but leaves the container open, unlike
        // unsubscribe.
        mCompositeSubscription.clear();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

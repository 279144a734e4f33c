package com.calbedor.honghewap.config.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.library.activity.TRSFragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the routed screens: sets the layout from setContentLayout, binds ButterKnife views,
 * injects the ARouter extras, then calls initView and loadData. Subscriptions added to
 * mCompositeSubscription are released in onDestroy.
 */
public abstract class MTRSFragmentActivity extends TRSFragmentActivity {
    protected Context mContext;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setContentLayout());
        mUnbinder = ButterKnife.bind(this);
        // 注入路由参数，须在 initView 之前
        ARouter.getInstance().inject(this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscription.unsubscribe();
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 布局文件
     */
    public abstract int setContentLayout();

    /**
     * 初始化控件，路由参数已注入
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 页面承载的列表 Fragment，没有时返回 null
     */
    public abstract Fragment getNewsListFragment();
}

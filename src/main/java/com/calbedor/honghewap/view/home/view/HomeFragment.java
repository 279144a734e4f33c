/*
 * Builds a bottom navigation bar from a menu list fetched from the server, and shows one child
 * fragment per menu item in frame_content. After the fetch, initFragment adds the fragment for the
 * selected item. Each later selection hides the old fragment and either shows or adds the new one,
 * so fragments stay alive while hidden. Child fragments are tagged with their position as a
 * string, and findFragmentByChannel uses that tag to find them again. A ToggleEvent on RxBus jumps
 * back to the first item.
 */
package com.calbedor.honghewap.view.home.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Constant;
import com.calbedor.honghewap.module.rxevent.ToggleEvent;
import com.calbedor.honghewap.view.home.model.Menu;
import com.calbedor.library.application.TRSViewFactory;
import com.calbedor.library.fragment.TRSFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;
import com.calbedor.library.util.ToastUtil;
import com.vincent.bottomnavigationbar.BottomItem;
import com.vincent.bottomnavigationbar.BottomNavigationBar;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 *  Function: 底部导航栏Fragment，用于承载各按钮对应的Fragment
 */
public class HomeFragment extends TRSFragment {

    private BottomNavigationBar mBottomNavigationBar;

    private FragmentManager mFragmentManager;

    private List<Menu> mMenuList;
    /**
     * Both positions are written only by the selection listener and read by the ToggleEvent
     * handler.
     */
    private int mOldPosition = 0;//老position
    private int mNewPosition = 0;//新position

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * 请求服务器获取底部导航栏数据
     */
    private void initData() {
        // List order fixes the bar positions: index i in mMenuList is bar item i, and its fragment
        // tag is String.valueOf(i).
        Subscription subscription = HttpUtil.getInstance().loadData(Constant.RAW_MENU_URL,
                new TypeToken<HttpResult<List<Menu>>>() {
                }.getType())
                .compose(RxTransformUtil.<List<Menu>>defaultSchedulers())
                .flatMap(new HttpResultFunc<List<Menu>>())
                .subscribe(new HttpSubscriber<List<Menu>>() {
                    @Override
                    public void onNext(List<Menu> list) {
                        mMenuList = list;
                        for (Menu menu : mMenuList) {
                            BottomItem item = new BottomItem();
                            item.setText(menu.getTitle());
                            // Looks up a drawable named by menu.getImg() in this app's package;
                            // getIdentifier returns 0 when no such drawable exists.
                            item.setIconResID(getResources().getIdentifier(menu.getImg(), "drawable", getActivity().getApplicationInfo().packageName));
                            mBottomNavigationBar.addItem(item);
                        }
                        // initialize must follow every addItem call, and initFragment must follow
                        // initialize because it reads the selected position.
                        mBottomNavigationBar.initialize();
                        initFragment();
                    }

                    @Override
                    public void _onError(RuntimeException e) {
                        // On failure no items or fragments are created, so only this toast
                        // appears.
                        ToastUtil.getInstance().showToast("主框架启动失败，请重启应用");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 初始化控件方法
     */
    private void initView(View rooView) {
        mFragmentManager = getChildFragmentManager();
        mBottomNavigationBar = rooView.findViewById(R.id.bnb);
        mBottomNavigationBar.addOnSelectedListener(new BottomNavigationBar.OnSelectedListener() {

            @Override
            public void OnSelected(int oldPosition, int newPosition) {
                mOldPosition = oldPosition;
                mNewPosition = newPosition;
                transactionFragment(oldPosition, newPosition);
            }
        });
        // Added to mCompositeSubscription, so it ends when the view is destroyed.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(ToggleEvent.class).subscribe(new Action1<ToggleEvent>() {
            @Override
            public void call(ToggleEvent toggleEvent) {
                // Runs only when the last selection moved between two different items, and uses
                // the child index as the item position. For example, after a move from 0 to 2, the
                // bar is set back to 0, child 2 is deselected, child 0 is selected, and fragment
                // "2" is hidden while fragment "0" is shown.
                if (mNewPosition != mOldPosition) {
                    mBottomNavigationBar.setSelectedPosition(0);
                    mBottomNavigationBar.getChildAt(mNewPosition).setSelected(false);
                    mBottomNavigationBar.getChildAt(0).setSelected(true);
                    transactionFragment(mNewPosition, 0);
                }
            }
        }));
    }

    /**
     * 初始化默认加载的Fragment
     */
    private void initFragment() {
        // mMenuList must be filled before this runs. The position also becomes the tag, so
        // position 0 gives the tag "0".
        Menu defaultMenu = mMenuList.get(mBottomNavigationBar.getSelectedPosition());
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment f = TRSViewFactory.createFragment(getContext(), defaultMenu.getType(), defaultMenu.getUrl());
        transaction.add(R.id.frame_content, f, String.valueOf(mBottomNavigationBar.getSelectedPosition()));//添加tag
        transaction.commit();
    }

    /**
     * 切换至新的Fragment
     */
    private void transactionFragment(int oldPosition, int newPosition) {
        // Selecting the current item again does nothing.
        if (oldPosition != newPosition) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment from = findFragmentByChannel(oldPosition);
            Fragment to = findFragmentByChannel(newPosition);
            // A fragment that has not been added yet, such as one just created by
            // findFragmentByChannel, is added under its position tag; one that is already added is
            // only shown. The old fragment is hidden rather than removed, so it keeps its state.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame_content, to, String.valueOf(newPosition));
                transaction.commit();
            } else {
                transaction.hide(from).show(to);
                transaction.commit();
            }
        }
    }

    /**
     * 根据页面位置查找或创建对应的Fragment
     */
    private Fragment findFragmentByChannel(int index) {
        Fragment f = mFragmentManager.findFragmentByTag(String.valueOf(index));//根据tag查找
        if (f == null) {
            // Created here but not added; transactionFragment adds it under the matching tag.
            f = TRSViewFactory.createFragment(getContext(), mMenuList.get(index).getType(), mMenuList.get(index).getUrl());
        }
        return f;
    }
}

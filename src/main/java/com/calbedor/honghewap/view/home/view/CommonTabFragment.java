/*
 * Shows a tab strip of channels loaded from a URL that is passed in as a fragment argument.
 * newInstance stores the URL, and onCreate hands it to the base class through setUrl. onLoad
 * fetches and unwraps the channel list, then reports it through onLoadSuccess or onLoadError. The
 * base class gets its adapter from getTabAdapter, and notifyDataSetChanged refills that same
 * adapter and selects the current tab again after a short delay.
 */
package com.calbedor.honghewap.view.home.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.view.home.HomeTabAdapter;
import com.calbedor.honghewap.view.home.model.Channel;
import com.calbedor.library.fragment.TRSTabFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonTabFragment extends TRSTabFragment {

    private HomeTabAdapter adapter;
    /**
     * Delay in milliseconds before the current tab is selected again after the adapter has been
     * refilled.
     */
    public final int MAX_SECOND_TIME = 100;
    private Gson mGson;

    public CommonTabFragment() {
    }

    public static CommonTabFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        CommonTabFragment fragment = new CommonTabFragment();
        // The key "list_url" must match the one read back in onCreate.
        bundle.putString("list_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built with the empty constructor
        // has none, so getArguments() returns null here.
        setUrl(getArguments().getString("list_url"));
    }

    @Override
    public void onLoad() {
        Subscription subscription = HttpUtil.getInstance().loadData(getUrl(), new TypeToken<HttpResult<List<Channel>>>() {
        }.getType())
                .flatMap(new HttpResultFunc<List<Channel>>())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Channel>, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> call(List<Channel> channels) {

                        return Observable.just(channels);
                    }
                })
                .compose(RxTransformUtil.<List<Channel>>defaultSchedulers())
                .subscribe(new HttpSubscriber<List<Channel>>() {
                    @Override
                    public void _onError(RuntimeException e) {
                        onLoadError(e);
                    }

                    @Override
                    public void onNext(List<Channel> channels) {
                        onLoadSuccess(channels);
                    }
                });
        // Kept in mCompositeSubscription together with the base class's other subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected PagerAdapter getTabAdapter() {
        // Kept in a field because notifyDataSetChanged refills this same adapter. It is only
        // assigned here, so getTabAdapter must have run before the first refill.
        adapter = new HomeTabAdapter(getActivity(), getChildFragmentManager());
        return adapter;
    }

    @Override
    protected int getViewID() {
        return R.layout.fragment_common_tab;
    }

    @Override
    protected void notifyDataSetChanged(List items) {
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
        // The Handler uses the calling thread's looper. After 100 ms the tab that was selected is
        // selected again, so the tab strip matches the rebuilt pages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab selectionTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
                if (selectionTab != null) {
                    selectionTab.select();
                }
            }
        }, MAX_SECOND_TIME);

    }
}

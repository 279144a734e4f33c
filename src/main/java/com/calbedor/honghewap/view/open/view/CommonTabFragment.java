/*
 * Loads a list of Channel records from the URL held in the fragment's arguments and shows them as
 * tabs through a HomeTabAdapter. newInstance stores the URL in the bundle, onCreate passes it to
 * setUrl, and onLoad reads it back through getUrl to run the request. Results go to onLoadSuccess
 * and failures to onLoadError, both inherited from TRSTabFragment. notifyDataSetChanged then
 * refills the adapter that getTabAdapter created, so getTabAdapter must have run before any
 * refill.
 */
package com.calbedor.honghewap.view.open.view;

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
    /**
     * The "list_url" key must match the one onCreate reads, or setUrl receives null.
     */
    public static CommonTabFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        CommonTabFragment fragment = new CommonTabFragment();
        bundle.putString("list_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private HomeTabAdapter adapter;
    private Gson mGson;
    /**
     * Delay in milliseconds before the current tab is selected again after a refill.
     */
    public final int MAX_SECOND_TIME = 100;

    @Override
    protected int getViewID() {
        return R.layout.fragment_common_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance, because getArguments() is
        // null otherwise.
        setUrl(getArguments().getString("list_url"));
    }

    @Override
    public void onLoad() {
        // The body is parsed as HttpResult<List<Channel>>, and HttpResultFunc turns it into the
        // channel list the identity flatMap passes on unchanged. The subscription is added to
        // mCompositeSubscription so it is tracked with the fragment's other requests.
        Subscription subscription = HttpUtil.getInstance().loadData(getUrl(),
                new TypeToken<HttpResult<List<Channel>>>() {
                }.getType())
                .flatMap(new HttpResultFunc())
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
                    public void _onError(RuntimeException exception) {
                        onLoadError(exception);
                    }

                    @Override
                    public void onNext(List<Channel> channels) {
                        onLoadSuccess(channels);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected PagerAdapter getTabAdapter() {
        // Kept in a field so notifyDataSetChanged refills the same instance the tabs are bound to.
        adapter = new HomeTabAdapter(getActivity(), getChildFragmentManager());
        return adapter;
    }

    @Override
    protected void notifyDataSetChanged(List items) {
        // Clearing before adding replaces the whole channel set, so a repeated load never appends
        // duplicate tabs.
        adapter.clear();
        adapter.addAll(items);

        adapter.notifyDataSetChanged();

        // new Handler() binds to the calling thread's Looper. After MAX_SECOND_TIME (100 ms), the
        // tab at the selected position is selected again so the shown page matches the refreshed
        // tabs. If no tab is selected, the position is -1 and getTabAt returns null, which the
        // check skips.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
                if (tab != null) {
                    tab.select();
                }
            }
        }, MAX_SECOND_TIME);
    }
}

/*
 * Shows the leader list from the URL in its arguments as a three-column grid inside
 * TRSListFragment's list handling. onLoad fetches HttpResult<List<Leader>> and unwraps it to the
 * list. The list goes to onLoadSuccess with the requested page index. Cells are rendered by the
 * types that MultiTypeInstaller.installOpenLeaderType registers.
 */
package com.calbedor.honghewap.view.open.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calbedor.honghewap.MultiTypeInstaller;
import com.calbedor.honghewap.module.Leader;
import com.calbedor.library.fragment.TRSListFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpenLeaderListFragment extends TRSListFragment {
    private int mPageCount;
    private final int SPAN_NUMBER = 3;

    /**
     * Uses the key "listUrl", unlike the other fragments' "list_url"; onCreate reads the same key.
     */
    public static OpenLeaderListFragment newInstance(String listUrl) {
        OpenLeaderListFragment fragment = new OpenLeaderListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("listUrl", listUrl);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because getArguments() is null otherwise.
        setUrl(getArguments().getString("listUrl"));
    }

    @Override
    public void onLoad(final int pageIndex) {
        // pageIndex is not part of the request. Every call fetches getUrl() and only passes the
        // index back to onLoadSuccess.
        Subscription subscription = HttpUtil.getInstance().loadData(getUrl(),
                new TypeToken<HttpResult<List<Leader>>>() {
                }.getType())
                .flatMap(new HttpResultFunc())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Leader>, Observable<List<Leader>>>() {
                    @Override
                    public Observable<List<Leader>> call(List<Leader> leaders) {
                        return Observable.just(leaders);
                    }
                })
                .compose(RxTransformUtil.<List<Leader>>defaultSchedulers())
                .subscribe(new HttpSubscriber<List<Leader>>() {
                    @Override
                    public void _onError(RuntimeException exception) {
                        onLoadError(exception);
                    }

                    @Override
                    public void onNext(List<Leader> leaders) {
                        // The whole list arrives in one response and is delivered as the page for
                        // pageIndex.
                        onLoadSuccess(pageIndex, leaders);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void forbindSmartConfig() {
        getPtrProvider().forbidenRefresh();
        getPtrProvider().forbidenAutoMore();
    }

    /**
     * 列表都的接口，必须实现此方法
     */
    @Override
    protected int getPageTotal() {
        return mPageCount;
    }

    /**
     * 重写此方法实现预加载回填数据
     */
    @Override
    protected List getPreLoadData() {
        // Preloading is switched off, so the null returned carries no data.
        setNeedPreLoading(false);
        return null;
    }

    @Override
    protected void registerTypes(MultiTypeAdapter adapter) {
        MultiTypeInstaller.installOpenLeaderType(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // SPAN_NUMBER 3 puts three leader cells per row. Example: 7 leaders fill rows of 3, 3 and
        // 1.
        return new GridLayoutManager(getContext(), SPAN_NUMBER);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}

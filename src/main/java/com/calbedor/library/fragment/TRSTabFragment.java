/*
 * A base fragment that shows a tab strip over a ViewPager inside a status layout and switches
 * between content, error and empty views as loading reports back. onViewCreated gives the pager
 * the subclass's adapter, binds the tab strip to it, styles the strip and starts the first load.
 * Retry from the error view takes the same path. Results come back through the ILoadingFragment
 * callbacks. onLoadSuccess chooses fixed or scrolling tabs and hands a non-empty list to
 * notifyDataSetChanged, and a null or empty list falls back to the empty view.
 */
package com.calbedor.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.library.R;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.widget.RetainableTabLayout;
import com.calbedor.library.widget.statusviewlayout.StatusViewLayout;

import java.util.List;

public abstract class TRSTabFragment extends TRSFragment implements ILoadingFragment{
    private ViewPager mViewPager;
    protected RetainableTabLayout mTabLayout;
    private StatusViewLayout mStatusLayout;
    public TRSTabFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getView() returns the root that onCreateView inflated, so any layout returned by an
        // overridden getViewID must have a StatusViewLayout root, or this cast throws a
        // ClassCastException.
        mStatusLayout = (StatusViewLayout) this.getView();
        mStatusLayout.setOnRetryListener(new StatusViewLayout.OnRetryListener() {
            @Override
            public void OnRetry() {
                loadData();
            }
        });


        mViewPager = getViewPager();

        // The adapter is set before setupWithViewPager so the tab strip can build its tabs from
        // the adapter's pages.
        mViewPager.setAdapter(getTabAdapter());

        mTabLayout = getTabLayout();
        mTabLayout.setupWithViewPager(mViewPager);

        // Selected and unselected tabs get the same light text color, so only the indicator marks
        // the current tab.
        mTabLayout.setTabTextColors(getContext().getResources().getColor(R.color.common_bg_light),
                getContext().getResources().getColor(R.color.common_bg_light));
        mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.common_bg_light));

        mTabLayout.setBackgroundColor(AppUtil.fetchContextColor(getActivity(), R.attr.colorPrimary));
        mTabLayout.setSelectedTabIndicatorHeight(4);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        loadData();
    }

    /**
     * Both the first load and the retry listener go through this method, so both reach onLoad in
     * the same way.
     */
    private void loadData() {
        onLoad();
    }

    protected int getViewID() {
        return R.layout.fragment_tab;
    }

    protected abstract PagerAdapter getTabAdapter();

    protected ViewPager getViewPager(){
        return $(R.id.viewPager);
    }

    protected RetainableTabLayout getTabLayout(){
        return $(R.id.tabs);
    }

    @Override
    public void onLoadError(Exception e) {
        mStatusLayout.showError();
    }

    @Override
    public void onLoadEmpty() {
        mStatusLayout.showEmpty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onLoadSuccess(List items) {
        // Content is shown before the size check, and an empty result then replaces it with the
        // empty view through onLoadEmpty.
        mStatusLayout.showContent();
        if (items != null && items.size() > 0){
            // up to 5 tabs are fixed, more tabs scroll
            if (items.size() <= 5){
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }else{
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            notifyDataSetChanged(items);
        }else{
            onLoadEmpty();
        }
    }

    /**
     * Subclasses only receive non-null, non-empty lists here, and the tab mode is already set by
     * the time they do.
     */
    @SuppressWarnings("unchecked")
    protected abstract void notifyDataSetChanged(List items);
}

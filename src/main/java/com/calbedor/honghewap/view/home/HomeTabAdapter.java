/*
 * Feeds a pager one fragment per channel from its own list. Callers replace the list with clear
 * and addAll, then must call notifyDataSetChanged, because neither method notifies the pager.
 * Because getItemPosition reports every old page as gone, that notification makes the pager
 * rebuild all pages through getItem. As a FragmentStatePagerAdapter, it destroys pages that leave
 * the offscreen window and keeps only their saved state.
 */
package com.calbedor.honghewap.view.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calbedor.honghewap.view.home.model.Channel;
import com.calbedor.library.application.TRSViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页的适配器：一个频道一页，页标题为频道名，页面按频道类型由 TRSViewFactory 创建。
 */
public class HomeTabAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Channel> mChannels = new ArrayList<>();

    public HomeTabAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    public void clear() {
        mChannels.clear();
    }

    public void addAll(List<Channel> channels) {
        mChannels.addAll(channels);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount.
        Channel channel = mChannels.get(position);
        return TRSViewFactory.createFragment(mContext, channel.getChannelType(), channel.getUrl());
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getTitle();
    }

    /**
     * 频道重新填充后(订阅、排序变化)所有页面都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

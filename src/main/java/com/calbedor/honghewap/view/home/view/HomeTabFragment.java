/*
 * Shows the user's channels as tabs and lets the user edit that set in a full-screen popup. onLoad
 * fetches the server's channel list and merges it into the local channel table with updateDB. It
 * then reads back the fixed or subscribed channels in sort order and shows them as tabs. The
 * layout_subscribe button fills a SubscribeView from the database and opens the popup. When the
 * popup closes, restoreDataToDB writes the edited subscriptions and order back, and the tabs are
 * rebuilt from mMyChannels, a list the load path, the popup and the write-back all share with
 * mGroupList.
 */
package com.calbedor.honghewap.view.home.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.view.home.HomeTabAdapter;
import com.calbedor.honghewap.view.home.model.Channel;
import com.calbedor.honghewap.widget.subscribe.SubscribeView;
import com.calbedor.library.database.DBUtil;
import com.calbedor.library.fragment.TRSTabFragment;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpResult;
import com.calbedor.library.rx.http.HttpResultFunc;
import com.calbedor.library.rx.http.HttpSubscriber;
import com.calbedor.library.rx.http.HttpUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeTabFragment extends TRSTabFragment implements View.OnClickListener {

    /**
     * 默认频道类型
     */
    public static final String CHANNEL_TYPE = "1001";
    /**
     * 刷新后重新选中Tab的延迟时间(ms)
     */
    public static final int MAX_SECOND_TIME = 100;
    private HomeTabAdapter mAdapter;
    /**
     * Distinct group names read by getDataFromDB, one for each list that method adds to
     * mGroupList.
     */
    private List<String> mGroupNames = new ArrayList<>();
    private List<Channel> mMyChannels;
    /**
     * Lists of channels that are neither fixed nor subscribed; they are handed to the popup and
     * written back as unsubscribed when it is dismissed.
     */
    private List<List<Channel>> mGroupList = new ArrayList<>();
    private SubscribeView mSubscribeView;
    private PopupWindow mSubscribeWindow;
    /**
     * Size of mMyChannels when the popup was last opened or dismissed.
     */
    private int susbcitedNumber = 0;

    @Override
    public void onLoad() {
        Subscription subscription = HttpUtil.getInstance().loadData(getUrl(), new TypeToken<HttpResult<List<Channel>>>() {
        }.getType())
                .flatMap(new HttpResultFunc<List<Channel>>())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Channel>, Observable<List<Channel>>>() {
                    @Override
                    public Observable<List<Channel>> call(List<Channel> channels) {
                        // Runs on an io thread after observeOn, so the database reads and writes
                        // happen there.
                        updateDB(channels);//更新数据库
                        // Replaces the server list with the database's fixed or subscribed
                        // channels, so the tabs show the stored selection and order.
                        mMyChannels = getMyChannelsFromDB();
                        return Observable.just(mMyChannels);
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
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected PagerAdapter getTabAdapter() {
        mAdapter = new HomeTabAdapter(getActivity(), getChildFragmentManager());
        return mAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view is still null at this point; each click sets it once the SubscribeView
        // exists.
        mSubscribeWindow = new PopupWindow(mSubscribeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        mSubscribeWindow.setBackgroundDrawable(new BitmapDrawable());
        mSubscribeWindow.setOutsideTouchable(true);
        mSubscribeWindow.setFocusable(true);
        mSubscribeWindow.setAnimationStyle(R.style.subscribe_pop_window_anim_style);
        mSubscribeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The write-back runs before onLoadSuccess, so the stored order matches the tabs
                // rebuilt from mMyChannels.
                susbcitedNumber = mMyChannels.size();
                restoreDataToDB();//保存更新到数据库
                onLoadSuccess(mMyChannels);
            }
        });
        RelativeLayout subscribeBtn = $(R.id.layout_subscribe);
        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SubscribeView is created on the first click and reused on later clicks.
                if (mSubscribeView == null) {
                    mSubscribeView = new SubscribeView(getActivity());
                    mSubscribeView.setBackBtnClickListener(new SubscribeView.OnBackBtnClickListener() {
                        @Override
                        public void onBackBtnClick() {
                            mSubscribeWindow.dismiss();
                        }
                    });
                    mSubscribeView.setMyItemClickListener(new SubscribeView.OnMyItemClickListener() {
                        @Override
                        public void onItemClick(Channel channel) {
                            mSubscribeWindow.dismiss();
                            // indexOf relies on Channel.equals; the pager moves to that channel's
                            // position in mMyChannels.
                            getViewPager().setCurrentItem(mMyChannels.indexOf(channel), true);
                        }
                    });
                }
                // Refills mMyChannels from the database, so the popup starts from the stored
                // subscriptions.
                getDataFromDB();
                List<Channel> list = null;
                try {
                    list = DBUtil.builder(Channel.class.getName())
                            .where().eq("isFix", 0).and().eq("isSubscrible", 0).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Replaces the per-group lists built by getDataFromDB with a single list of every
                // channel that is neither fixed nor subscribed; if the query threw a SQLException,
                // that list is null.
                mGroupList.clear();
                mGroupList.add(list);
                // The group-name argument is passed as null.
                mSubscribeView.setData(mMyChannels, null, mGroupList);
                susbcitedNumber = mMyChannels.size();
                mSubscribeWindow.setContentView(mSubscribeView);
                mSubscribeWindow.showAtLocation(getView(), Gravity.LEFT | Gravity.TOP, 0, 0);
            }
        });
    }

    @Override
    protected void notifyDataSetChanged(List items) {
        // Refills the adapter made in getTabAdapter; clear followed by addAll makes the pages
        // match items exactly.
        mAdapter.clear();
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
        // After 100 ms the selected tab is selected again, so the tab strip and the pager agree
        // after the rebuild; the Handler runs on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab selectionTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
                if (selectionTab != null) {
                    selectionTab.select();
                }
            }
        }, HomeTabFragment.MAX_SECOND_TIME);//延迟100ms
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getViewID() {
        return R.layout.fragment_news;
    }

    /**
     * 更新本地数据库(涵盖逻辑：更新、增加、删除)
     *
     * @param channels 服务器返回的参数
     */
    private void updateDB(List<Channel> channels) {
        // Matches each server channel to a stored row by channelId. Existing rows keep their own
        // isSubscrible and sort values, because those are not copied from the server.
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            Channel channel_in_db = null;
            try {
                Dao dao = DBUtil.getDao(Channel.class.getName());
                if (null != dao) {
                    channel_in_db = (Channel) dao.queryBuilder().where().eq("channelId", channel.getChannelId()).queryForFirst();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (null != channel_in_db) {//数据库已有
                channel_in_db.setTitle(channel.getTitle());
                // An empty channelType from the server is stored as CHANNEL_TYPE.
                if (EmptyUtils.isEmpty(channel.getChannelType())) {
                    channel_in_db.setChannelType(CHANNEL_TYPE);//默认值为1001
                } else {
                    channel_in_db.setChannelType(channel.getChannelType());
                }
                channel_in_db.setUrl(channel.getUrl());
                channel_in_db.setIsFix(channel.getIsFix());
                channel_in_db.setGroupId(channel.getGroupId());
                channel_in_db.setGroupName(channel.getGroupName());
                DBUtil.update(Channel.class.getName(), channel_in_db);
            } else {//数据库没有，添加
                try {
                    Dao dao = DBUtil.getDao(Channel.class.getName());
                    // A new channel goes to the end of the order: with 5 rows already stored, it
                    // gets sort 6.
                    channel.setSort(dao.countOf() + 1);
                    DBUtil.add(Channel.class.getName(), channel, new DBUtil.DBUpdateImp() {
                        @Override
                        public void isSuccessUpdate() {
                        }

                        @Override
                        public void isFail() {
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // A second pass deletes every stored channel that is not in the server list, judged by
        // Channel.equals through List.contains.
        List<Channel> channels_in_db = DBUtil.all(Channel.class.getName());
        if (null != channels_in_db) {
            for (Channel channel : channels_in_db) {
                if (!channels.contains(channel)) {
                    DBUtil.delete(Channel.class.getName(), channel);
                }
            }
        }

    }

    /**
     * 获取数据库截取的数据
     */
    private void getDataFromDB() {
        try {
            // mMyChannels is still null when the picker opens before onLoad succeeds; it is read
            // from the database below either way.
            if (mMyChannels != null) {
                mMyChannels.clear();
            }
            mGroupNames.clear();
            mGroupList.clear();
            mMyChannels = getMyChannelsFromDB();
            // One row per distinct groupName in tb_channel; the first column of each row holds the
            // name.
            GenericRawResults<String[]> rawResults = DBUtil.getDao(Channel.class.getName()).queryRaw("SELECT DISTINCT groupName FROM tb_channel");//查询数据库里groupName栏目下不重复的值
            for (String[] resultColumns : rawResults) {//存储不同类别的频道
                mGroupNames.add(resultColumns[0]);
            }
            for (String name : mGroupNames) {
                // Each group's list holds only channels that are neither subscribed nor fixed.
                List<Channel> list = DBUtil.builder(Channel.class.getName()).where()
                        .eq("groupName", name).and().eq("isSubscrible", 0).and().eq("isFix", 0).query();//将同一类别的频道存放到List集合中
                mGroupList.add(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将本地数据保存至本地数据库中
     */
    private void restoreDataToDB() {
        //更新数据库中我的频道里的数据
        for (int i = 0; i != mMyChannels.size(); i++) {
            Channel channel = mMyChannels.get(i);
            // Each channel's position in mMyChannels becomes its sort value, so three channels get
            // sort 0, 1 and 2 and come back in that order from getMyChannelsFromDB.
            channel.setisSubscrible(1);
            channel.setSort(i);
            DBUtil.update(Channel.class.getName(), channel);
        }
        //更新数据库中别的频道中的数据
        for (List<Channel> list : mGroupList) {
            for (Channel channel : list) {
                channel.setisSubscrible(0);
                // Sort 10000 places these channels after the subscribed ones, which are numbered
                // from 0.
                channel.setSort(10000);
                DBUtil.update(Channel.class.getName(), channel);
            }
        }
    }

    /**
     * 从数据库中查询关注的和固定的频道,即我的频道
     */
    private List<Channel> getMyChannelsFromDB() {
        List<Channel> list = null;
        try {
            // Selects fixed or subscribed channels in ascending sort order; the result stays null
            // if the query throws.
            list = DBUtil.builder(Channel.class.getName()).orderBy("sort", true)
                    .where().eq("isFix", 1).or().eq("isSubscrible", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}

/*
 * A grid of channel tiles that chooses one of two adapters from the number of channel groups it
 * receives, and passes tile and back clicks on to listeners set by its owner. setData stores the
 * lists, builds a drag helper and an adapter, and attaches both to this view. The span lookup
 * reads the adapter that setData installs, so tiles only get their column widths once data has
 * been set.
 */
package com.calbedor.honghewap.widget.subscribe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.view.home.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅页面视图
 */

public class SubscribeView extends RecyclerView implements ChannelItemListener {

    /**
     * Holds whichever of the two adapters setUpAdapter chose; the span lookup asks it for each
     * position's view type.
     */
    private RecyclerView.Adapter mSubscribeAdapter;

    private List<Channel> mMyChannels = new ArrayList<>();

    private List<String> mGroupNames = new ArrayList<>();

    private List<List<Channel>> mGroupList = new ArrayList<>();

    private OnMyItemClickListener mMyItemClickListener;

    private OnBackBtnClickListener mBackBtnClickListener;

    public SubscribeView(Context context) {
        this(context, null);
    }

    public SubscribeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.color.common_bg_dark);
        // Four columns: a channel tile takes one, so a row holds four channels, while any other
        // row type spans the whole row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mSubscribeAdapter.getItemViewType(position);
                // 频道条目（类型1和3）占一格，其余占满整行
                return (viewType == ChannelAdapter.TYPE_MY_CHANNEL || viewType == ChannelAdapter.TYPE_OTHER_CHANNEL) ? 1 : 4;
            }
        });
    }

    /**
     * The lists are kept by reference and the adapter is rebuilt on every call; groupList needs at
     * least one group, because the single-group path reads index 0.
     */
    public void setData(List<Channel> myChannels, List<String> groupNames,
                        List<List<Channel>> groupList) {
        mMyChannels = myChannels;
        mGroupNames = groupNames;
        mGroupList = groupList;
        setUpAdapter();
    }

    private void setUpAdapter() {
        // The touch helper is handed to the adapter so it can start drags, and attaching it binds
        // the drag callback to this view.
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this);
        // More than one group selects the adapter that also takes group names; exactly one group
        // selects the single adapter, which gets only that group and no names; an empty list
        // throws at get(0).
        if (mGroupList.size() > 1) {
            ChannelAdapter adapter = new ChannelAdapter(getContext(), touchHelper,
                    mMyChannels, mGroupNames, mGroupList);
            adapter.setItemListener(this);
            mSubscribeAdapter = adapter;
        } else {
            ChannelSingleAdapter adapter = new ChannelSingleAdapter(getContext(), touchHelper, mMyChannels,
                    mGroupList.get(0));
            adapter.setItemListener(this);
            mSubscribeAdapter = adapter;
        }
        setAdapter(mSubscribeAdapter);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (mMyItemClickListener != null) {
            mMyItemClickListener.onItemClick(mMyChannels.get(position));
        }
    }

    @Override
    public void onBackClick() {
        if (mBackBtnClickListener != null) {
            mBackBtnClickListener.onBackBtnClick();
        }
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        mMyItemClickListener = myItemClickListener;
    }

    public void setBackBtnClickListener(OnBackBtnClickListener backBtnClickListener) {
        mBackBtnClickListener = backBtnClickListener;
    }

    public interface OnMyItemClickListener {
        void onItemClick(Channel channel);
    }

    public interface OnBackBtnClickListener {
        void onBackBtnClick();
    }
}

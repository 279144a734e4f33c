/*
 * Shows the channel picker as one flat list. Row 0 is the header of my channels, followed by my
 * channels, then each group's name row and that group's channels. Positions are mapped to lists by
 * arithmetic in getItemViewType and locate. Click handlers move Channel objects between
 * mMyChannels and mGroupList in place and then refresh. Reordering runs through an ItemTouchHelper
 * whose callback calls moveMyChannel, with drags started from this adapter's long press. One
 * shared edit flag decides what a tap on my channels does.
 */
package com.calbedor.honghewap.widget.subscribe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.view.home.model.Channel;

import java.util.List;

/**
 * 频道选择适配器：我的频道标题(返回、编辑)、我的频道、每组其他频道的组名和频道。
 * 点击其他频道加到我的频道末尾；编辑状态下点击非固定的我的频道移回它所在的组；
 * 长按我的频道拖动排序。移动直接修改传入的列表。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ItemDragHelperCallback compares against TYPE_MY_CHANNEL, so these values are shared with it.
     */
    static final int TYPE_MY_HEADER = 0;
    static final int TYPE_MY_CHANNEL = 1;
    static final int TYPE_OTHER_HEADER = 2;
    static final int TYPE_OTHER_CHANNEL = 3;

    private Context mContext;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * This is the caller's list, changed in place by taps and drags, so the caller sees the new
     * order without a callback.
     */
    private List<Channel> mMyChannels;
    /**
     * Kept in step with mGroupList: name i heads group i. onMyChannelClick looks groups up by
     * these names.
     */
    private List<String> mGroupNames;
    private List<List<Channel>> mGroupList;
    private ChannelItemListener mItemListener;
    private boolean mIsEditMode = false;

    public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<Channel> myChannels,
                          List<String> groupNames, List<List<Channel>> groupList) {
        mContext = context;
        mItemTouchHelper = itemTouchHelper;
        mMyChannels = myChannels;
        mGroupNames = groupNames;
        mGroupList = groupList;
    }

    public void setItemListener(ChannelItemListener itemListener) {
        mItemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // There is one header row plus each of my channels, then one name row per group even when
        // a group is empty. For 3 channels and groups of 2 and 1, that is 1+3+3+2 = 9 rows.
        int count = 1 + mMyChannels.size();
        for (List<Channel> group : mGroupList) {
            count += 1 + group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        }
        // Positions 1 to mMyChannels.size() are my channels, shifted by one for the header.
        if (position <= mMyChannels.size()) {
            return TYPE_MY_CHANNEL;
        }
        return locate(position)[1] < 0 ? TYPE_OTHER_HEADER : TYPE_OTHER_CHANNEL;
    }

    /**
     * 其他频道区的位置换算成 {组序号, 组内序号}，组名一行的组内序号为 -1
     */
    private int[] locate(int position) {
        // Offset 0 is the first group's name row. Each group spans size+1 rows, and an offset of 0
        // marks its name row. With 3 channels and groups of 2 and 1, position 8 gives offset 4.
        // That is past group 0 (4 > 2), so 3 is subtracted, leaving 1, which is within group 1,
        // giving {1, 0}. Position 7 leaves 0, giving {1, -1}.
        int offset = position - mMyChannels.size() - 1;
        for (int i = 0; i < mGroupList.size(); i++) {
            int size = mGroupList.get(i).size();
            if (offset <= size) {
                return new int[]{i, offset - 1};
            }
            offset -= size + 1;
        }
        // Reached only for positions past the last row.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_MY_HEADER:
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_my_header, parent, false)) {
                };
                holder.itemView.findViewById(R.id.channel_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemListener != null) {
                            mItemListener.onBackClick();
                        }
                    }
                });
                holder.itemView.findViewById(R.id.channel_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsEditMode = !mIsEditMode;
                        // Only the header is rebound, to swap the button text. Channel cells read
                        // mIsEditMode when tapped, so they need no rebind.
                        notifyItemChanged(0);
                    }
                });
                break;
            case TYPE_MY_CHANNEL:
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_cell, parent, false)) {
                };
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because rows shift as channels move.
                        // Subtracting 1 skips the header row.
                        onMyChannelClick(v, holder.getAdapterPosition() - 1);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Drags begin only here, because ItemDragHelperCallback turns off the
                        // helper's own long-press drag.
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
                break;
            case TYPE_OTHER_HEADER:
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_group_header, parent, false)) {
                };
                break;
            default:
                holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_cell, parent, false)) {
                };
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The channel leaves its group and goes to the end of my channels. Every
                        // row in between shifts, so the whole list is refreshed.
                        int[] at = locate(holder.getAdapterPosition());
                        mMyChannels.add(mGroupList.get(at[0]).remove(at[1]));
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_MY_HEADER:
                ((TextView) holder.itemView.findViewById(R.id.channel_edit)).setText(mIsEditMode ? "完成" : "编辑");
                break;
            case TYPE_MY_CHANNEL:
                ((TextView) holder.itemView).setText(mMyChannels.get(position - 1).getTitle());
                break;
            case TYPE_OTHER_HEADER:
                ((TextView) holder.itemView).setText(mGroupNames.get(locate(position)[0]));
                break;
            default:
                int[] at = locate(position);
                ((TextView) holder.itemView).setText(mGroupList.get(at[0]).get(at[1]).getTitle());
                break;
        }
    }

    /**
     * 编辑状态下非固定频道移回与它同名的组(没有同名组时移到第一组)，否则回调点击
     */
    private void onMyChannelClick(View v, int index) {
        if (mIsEditMode) {
            Channel channel = mMyChannels.get(index);
            // A channel whose isFix is 1 cannot leave my channels. Tapping it in edit mode does
            // nothing.
            if (channel.getIsFix() != 1) {
                mMyChannels.remove(index);
                // indexOf gives -1 when no group name equals the channel's group name, and the
                // channel then goes to group 0.
                int group = mGroupNames.indexOf(channel.getGroupName());
                mGroupList.get(group < 0 ? 0 : group).add(channel);
                notifyDataSetChanged();
            }
        } else if (mItemListener != null) {
            // index is the channel's place in mMyChannels, not its adapter position.
            mItemListener.onItemClick(v, index);
        }
    }

    /**
     * 拖动时交换我的频道中的位置(参数为适配器位置)
     */
    void moveMyChannel(int fromPosition, int toPosition) {
        // Each adapter position is lowered by 1 to index the list. Moving from 1 to 3 over [A,B,C]
        // removes A, leaving [B,C], then inserts it at index 2, giving [B,C,A].
        mMyChannels.add(toPosition - 1, mMyChannels.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }
}

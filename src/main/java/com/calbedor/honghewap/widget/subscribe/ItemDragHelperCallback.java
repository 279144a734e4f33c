/*
 * Limits ItemTouchHelper to reordering my channels. getMovementFlags lets only my-channel rows be
 * dragged, and onMove accepts only targets of the same type before telling ChannelAdapter to move
 * its list. The drag itself is started by the adapter calling startDrag on long press.
 */
package com.calbedor.honghewap.widget.subscribe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 频道拖动排序：只有我的频道可以拖动，且只能在我的频道之间移动。拖动由适配器在长按时开始。
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        if (viewHolder.getItemViewType() == ChannelAdapter.TYPE_MY_CHANNEL) {
            // Any direction is allowed. Swipe flags stay 0, so onSwiped is never reached.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rejecting headers and other channels keeps my channels a single block right after the
        // header row.
        if (target.getItemViewType() != ChannelAdapter.TYPE_MY_CHANNEL) {
            return false;
        }
        ((ChannelAdapter) recyclerView.getAdapter()).moveMyChannel(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returns false so the adapter's startDrag call is the only way a drag begins.
        return false;
    }
}

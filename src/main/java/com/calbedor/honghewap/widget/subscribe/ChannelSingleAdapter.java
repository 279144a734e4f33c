/*
 * Wraps a single list of other channels as the only group, titled by a fixed caption. A channel
 * tapped out of my channels finds no group with that caption, so it falls back to group 0, which
 * is this list. The outer lists cannot grow, but `others` is changed in place.
 */
package com.calbedor.honghewap.widget.subscribe;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.calbedor.honghewap.view.home.model.Channel;

import java.util.Collections;
import java.util.List;

/**
 * 只有一组其他频道的频道选择适配器：其他频道放在一个固定标题下
 */
public class ChannelSingleAdapter extends ChannelAdapter {

    public ChannelSingleAdapter(Context context, ItemTouchHelper itemTouchHelper, List<Channel> myChannels,
                                List<Channel> others) {
        super(context, itemTouchHelper, myChannels, Collections.singletonList("点击添加更多频道"),
                Collections.singletonList(others));
    }
}

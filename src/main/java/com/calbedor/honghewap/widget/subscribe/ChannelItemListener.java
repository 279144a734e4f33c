package com.calbedor.honghewap.widget.subscribe;

import android.view.View;

/**
 * 频道选择页的回调
 */
public interface ChannelItemListener {
    /**
     * 非编辑状态下点击我的频道，position 为它在我的频道中的序号
     */
    void onItemClick(View v, int position);

    /**
     * 点击返回
     */
    void onBackClick();
}

/*
 * Event holding one Channel, set by the constructor, in a public field.
 */
package com.calbedor.honghewap.module.rxevent;

import com.calbedor.honghewap.view.home.model.Channel;

public class ToggleEvent {
    public Channel channel;

    public ToggleEvent(Channel channel) {
        this.channel = channel;
    }
}

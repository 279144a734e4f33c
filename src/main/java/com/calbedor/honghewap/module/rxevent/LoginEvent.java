/*
 * Event holding the AVUser passed to its constructor, in a public field.
 */
package com.calbedor.honghewap.module.rxevent;

import com.avos.avoscloud.AVUser;

public class LoginEvent {
    public AVUser avUser;

    public LoginEvent(AVUser user) {
        this.avUser = user;
    }
}

/*
 * Stand-in for the LeanCloud (AVOS) SDK's user: the one signed-in user, whose fields are kept in
 * memory and "saved" without a network.
 */
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class AVUser {

    private static final AVUser sCurrentUser = new AVUser();

    private final Map<String, Object> mFields = new HashMap<>();

    public static AVUser getCurrentUser() {
        return sCurrentUser;
    }

    public void put(String key, Object value) {
        mFields.put(key, value);
    }

    public Object get(String key) {
        return mFields.get(key);
    }

    public void saveInBackground(SaveCallback callback) {
        callback.succeedLater();
    }
}

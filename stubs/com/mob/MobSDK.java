/*
 * Stand-in for the Mob share SDK's initialisation. The stand-in share sheet (OnekeyShare) uses the
 * system chooser, so there is nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}

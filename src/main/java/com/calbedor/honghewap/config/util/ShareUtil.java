/*
 * Opens the one-tap share panel for a single item, copying title, text, link, image URL and site
 * name into a fresh OnekeyShare and showing it in the given context.
 */
package com.calbedor.honghewap.config.util;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享：通过 ShareSDK 的一键分享面板
 */
public class ShareUtil {

    public static void share(Context context, String title, String text, String url, String imageUrl, String site) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setUrl(url);
        oks.setImageUrl(imageUrl);
        oks.setSite(site);
        oks.show(context);
    }
}

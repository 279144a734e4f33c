/*
 * Stand-in for the ShareSDK one-key share sheet: the system chooser for a plain-text share of the
 * title, text and url.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {

    private String mTitle;
    private String mText;
    private String mUrl;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * A plain-text share carries no image.
     */
    public void setImageUrl(String imageUrl) {
    }

    /**
     * A plain-text share carries no site name.
     */
    public void setSite(String site) {
    }

    public void show(Context context) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mTitle, mText, mUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}

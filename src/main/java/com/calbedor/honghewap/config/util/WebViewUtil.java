package com.calbedor.honghewap.config.util;

import com.tencent.smtt.sdk.WebView;
import com.calbedor.library.util.SettingUtil;

/**
 * 网页字号：按设置的字号级别调整 WebView 的文字缩放
 */
public class WebViewUtil {

    /**
     * Level 1 (小) zooms text to 80%, 3 (大) to 120%; 2 (中) and an unset level keep 100%.
     */
    public static void setWebViewContentSize(WebView webView) {
        int textZoom;
        switch (SettingUtil.getCurrentFontSize(webView.getContext())) {
            case 1:
                textZoom = 80;
                break;
            case 3:
                textZoom = 120;
                break;
            default:
                textZoom = 100;
                break;
        }
        webView.getSettings().setTextZoom(textZoom);
    }
}

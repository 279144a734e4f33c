/*
 * Supplies the web view base class with the routed page address and news item: createNewsItem
 * copies xMUrl into the inherited mUrl and then returns the routed item. The item is null when the
 * extra is absent or no SerializationService exists.
 */
package com.calbedor.honghewap.view.news.view;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.module.NewsItem;

/**
 * 新闻详情页(X5浏览)：带着整条新闻打开，收藏和分享用的就是这条新闻
 */
@Route(path = "/main/x5/webview")
public class X5WebViewActivity extends OrlWebViewActivity {

    @Autowired(name = "xMUrl")
    String xMUrl;
    @Autowired(name = "shareNewsItem")
    NewsItem shareNewsItem;

    @Override
    protected NewsItem createNewsItem() {
        mUrl = xMUrl;
        return shareNewsItem;
    }
}

/*
 * Shows a web page given by URL. The injected orlMUrl and orlTitle become a NewsItem, which sets
 * the header, is handed to the bottom CommentView and is written to browsing history during
 * initView. loadData then loads the URL into the web view. createNewsItem is protected so a
 * subclass can build the item differently.
 */
package com.calbedor.honghewap.view.news.view;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MyHistroyDao;
import com.calbedor.honghewap.config.me.MTRSFragmentActivity;
import com.calbedor.honghewap.config.util.WebViewUtil;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.widget.CommentView;
import com.tencent.smtt.sdk.WebView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 新闻详情页(普通浏览)：网页在上，字号/收藏/分享栏在下，打开即记入浏览记录
 */
@Route(path = "/main/orl/webview")
public class OrlWebViewActivity extends MTRSFragmentActivity {

    @BindView(R.id.login_head_back)
    RelativeLayout loginHeadBack;
    @BindView(R.id.login_head_title)
    TextView loginHeadTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.comment_view)
    CommentView commentView;

    @Autowired(name = "orlMUrl")
    String mUrl;
    @Autowired(name = "orlTitle")
    String titleParams;


    @Override
    public int setContentLayout() {
        return R.layout.activity_news_web;
    }

    @Override
    public void initView() {
        NewsItem newsItem = createNewsItem();
        loginHeadTitle.setText(newsItem.getDocTitle());
        webView.setWebViewClient(new WebViewClient());
        WebViewUtil.setWebViewContentSize(webView);
        commentView.setWeb_view(webView);
        commentView.setShareNewsItem(newsItem);
        // Runs on every open of the page, before the URL starts loading.
        MyHistroyDao.updateHistroyDao(newsItem);
    }

    @Override
    public void loadData() {
        webView.loadUrl(mUrl);
    }

    /**
     * 普通浏览只带地址和标题，以地址作为这条新闻的标识
     */
    protected NewsItem createNewsItem() {
        NewsItem newsItem = new NewsItem();
        // orlMUrl is required: a missing extra leaves mUrl null and this call throws. The same URL
        // always gives the same id, so reopening a page maps to one history row.
        newsItem.setDocId(mUrl.hashCode());
        newsItem.setDocUrl(mUrl);
        // A missing or empty title falls back to the URL, so the header is not blank.
        newsItem.setDocTitle(TextUtils.isEmpty(titleParams) ? mUrl : titleParams);
        return newsItem;
    }

    @Override
    public Fragment getNewsListFragment() {
        return null;
    }

    @OnClick(R.id.login_head_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

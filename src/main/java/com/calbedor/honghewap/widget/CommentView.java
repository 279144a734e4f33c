/*
 * Provides a bar under a news page with three actions. The font-size action opens a picker, sends
 * a size-change event and applies the text size again to a WebView. The collect action saves the
 * current item through MyCollectDao. The share action passes the item's title, content, URL and
 * first image to ShareUtil. Callers supply the item with setShareNewsItem and the WebView with
 * setWeb_view, and the handlers read these fields only when tapped, so both should be set before
 * the bar can be used.
 */
package com.calbedor.honghewap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.dao.MyCollectDao;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.config.util.ShareUtil;
import com.calbedor.honghewap.config.util.WebViewUtil;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.model.CollectNews;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.SettingUtil;

public class CommentView extends RelativeLayout {

    /**
     * Only the one-argument constructor sets this field, after delegating, so a view inflated from
     * XML leaves it null. The handlers use the tapped view's context instead.
     */
    private Context context;


    private TextView sizeTv;

    private TextView collectionTv; //收藏
    private TextView shareTv; //分享
    private NewsItem shareNewsItem;
    private CollectNews collectNews;
    private WebView web_view;
    public CommentView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CommentView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root adds the layout's children directly to this
        // RelativeLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_news_comment, this);
        sizeTv = findViewById(R.id.comment_size_tv);
        collectionTv = findViewById(R.id.comment_collection_tv);
        shareTv = findViewById(R.id.comment_share_tv);

        sizeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingUtil.showSetFontSizeDialog(v.getContext(), new SettingUtil.OnFontSizeSelectedListener() {
                    // The chosen size string is not used here. The RxBus event tells other
                    // subscribers that the size changed, and WebViewUtil applies the size to the
                    // WebView given by setWeb_view.
                    @Override
                    public void onChange(String size) {
                        //发射消息
                        RxBus.getDefault().post(new UpdateEventMannager.UpdateSizeChange());
                        WebViewUtil.setWebViewContentSize(web_view);
                    }
                });
            }
        });
        collectionTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show type is set to 0 on the item itself before conversion, so byChangeNews
                // copies 0 and the item keeps that value afterwards.
                shareNewsItem.setShowType(0);
                MyCollectDao.updateHistroyDao(byChangeNews(shareNewsItem));
            }
        });
        shareTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareThrid(v.getContext());
            }
        });
    }

    public void setWeb_view(WebView web_view) {
        this.web_view = web_view;
    }

    public void setShareNewsItem(NewsItem shareNewsItem) {
        this.shareNewsItem = shareNewsItem;
    }


    /**
     * Does nothing when no item is set. An item with no images is shared with an empty image URL;
     * otherwise only the first image is used.
     */
    public void onShareThrid(Context context){
        String docImageUrl="";
        if(!EmptyUtils.isEmpty(shareNewsItem)){
            if(!EmptyUtils.isEmpty(shareNewsItem.getDocImages())&&shareNewsItem.getDocImages().size()>0){
                docImageUrl=shareNewsItem.getDocImages().get(0);
            }
            ShareUtil.share(context,shareNewsItem.getDocTitle(),shareNewsItem.getDocContent(),shareNewsItem.getDocUrl(),docImageUrl,"");
        }
    }
    private CollectNews byChangeNews(NewsItem newsItem){
        // Creates a new CollectNews on each call and stores it in collectNews. For an empty item
        // it is returned with no fields set.
        collectNews=new CollectNews();
        if(!EmptyUtils.isEmpty(newsItem)){
            collectNews.setDocId(newsItem.getDocId());
            collectNews.setDocTitle(newsItem.getDocTitle());
            collectNews.setDocUrl(newsItem.getDocUrl());
            collectNews.setDocSource(newsItem.getDocSource());
            collectNews.setDocTag(newsItem.getDocTag());
            collectNews.setDocTime(newsItem.getDocTime());
            collectNews.setClickType(newsItem.getClickType());
            collectNews.setDocContent(newsItem.getDocContent());
            collectNews.setShowType(newsItem.getShowType());
            collectNews.setDocImages(newsItem.getDocImages());
        }
        return collectNews;
    }
}

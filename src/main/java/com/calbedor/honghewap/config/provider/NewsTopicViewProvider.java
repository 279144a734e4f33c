/*
 * Shows a list of NewsItems as one auto-playing image carousel with a title per slide, and routes
 * a tapped slide to Navgitor.rdirect. onBindViewHolder builds the title list in the same order as
 * the items and passes the items themselves as the Banner's images, so slide index, title index
 * and list index all match. The Banner then hands each NewsItem back to
 * GlideImageLoader.displayImage as its path, which loads that item's first image through
 * RedGnImageLoader.
 */
package com.calbedor.honghewap.config.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.config.util.RedGnImageLoader;
import com.calbedor.honghewap.module.NewsItem;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 专题-广告图X轮播显示
 */
public class NewsTopicViewProvider extends ItemViewProvider<Object, NewsTopicViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_news_topic, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Object topics) {
        // The bound item must be a List whose elements are all NewsItem; anything else fails with
        // a ClassCastException here or in the loop below.
        final List<NewsItem> top = (List) topics;
        List<String> titles = new ArrayList<>();

        for(NewsItem news : top){
            titles.add(news.getDocTitle());
        }

        // 轮播
        Banner banner = holder.banner;
        // Banner的样式
        banner.setBannerStyle(5);
        // 指示器位置
        banner.setIndicatorGravity(7);
        // 标题列表
        banner.setBannerTitles(titles);
        // 图片列表
        banner.setImages(top);
        // 图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // 轮播开始
        banner.start();
        // 轮播点击
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes top directly, which holds because the same list was given to
                // setImages.
                Navgitor.rdirect(top.get(position).getClickType(), top.get(position));

            }
        });
    }

    /**
     * 轮播图片加载器，显示新闻的第一张图片
     */
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast works only because setImages received NewsItem objects rather than URL
            // strings.
            NewsItem news = (NewsItem) path;

            // Only the first image is shown; an item with an empty image list shows the placeholder.
            RedGnImageLoader.loadImage(imageView, EmptyUtils.isEmpty(news.getDocImages()) ? null : news.getDocImages().get(0), R.drawable.default_loading_and_error);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        Banner banner;

        ViewHolder(View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.banner);
        }
    }
}

/*
 * Holds the fixed parameters of one image load: URL, target view, placeholder resource and cache
 * strategy. Callers fill a Builder through chained setters and call build, which copies the
 * builder's current values into a new TRSImg; TRSImageLoaderUtil then reads them through the
 * getters. Builder fields left unset keep Java defaults: null URL and view, placeholder 0 and
 * strategy 0.
 */
package com.calbedor.library.imageloader.type;

import android.widget.ImageView;

/**
 * 一次图片加载的参数
 */
public class TRSImg {
    private final String url;
    private final ImageView imgView;
    private final int placeHolder;
    private final int strategy;

    /**
     * Private, so instances come only from Builder.build; the values are copied, so later builder
     * changes do not reach an already built TRSImg.
     */
    private TRSImg(Builder builder) {
        url = builder.url;
        imgView = builder.imgView;
        placeHolder = builder.placeHolder;
        strategy = builder.strategy;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImgView() {
        return imgView;
    }

    /**
     * 加载中、加载失败及地址为空时显示的图片，0表示没有
     */
    public int getPlaceHolder() {
        return placeHolder;
    }

    /**
     * 缓存策略，1 表示原图和缩放后的图都缓存到磁盘
     */
    public int getStrategy() {
        return strategy;
    }

    /**
     * Every setter returns this for chaining, and build can be called again, each call producing a
     * separate snapshot.
     */
    public static class Builder {
        private String url;
        private ImageView imgView;
        private int placeHolder;
        private int strategy;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder strategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public TRSImg build() {
            return new TRSImg(this);
        }
    }
}

/*
 * Loads a TRSImg's URL into its ImageView through Glide, showing the same placeholder resource
 * while loading and on error, and picks the disk cache strategy from the TRSImg's strategy value.
 * One shared instance is reached through getInstance.
 */
package com.calbedor.library.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calbedor.library.imageloader.type.TRSImg;

/**
 * 图片加载，由Glide完成
 */
public class TRSImageLoaderUtil {
    /**
     * 原图和缩放后的图都缓存到磁盘；其他策略值只缓存缩放后的图(Glide默认)
     */
    private static final int STRATEGY_CACHE_ALL = 1;
    private static final TRSImageLoaderUtil INSTANCE = new TRSImageLoaderUtil();

    public static TRSImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, TRSImg img) {
        // A strategy of 1 caches both source and result (ALL); any other value, including the
        // unset 0, caches only the resized result.
        Glide.with(context)
                .load(img.getUrl())
                .placeholder(img.getPlaceHolder())
                .error(img.getPlaceHolder())
                .diskCacheStrategy(img.getStrategy() == STRATEGY_CACHE_ALL ? DiskCacheStrategy.ALL : DiskCacheStrategy.RESULT)
                .into(img.getImgView());
    }
}

/*
 * Loads network images into ImageViews through TRSImageLoaderUtil: a single view with the default
 * placeholder, a single view with a chosen placeholder, or paired lists of URLs and views. Each
 * builds a TRSImg carrying URL, target view, placeholder and strategy 1, and takes the Context
 * from the target view.
 */
package com.calbedor.honghewap.config.util;

import android.widget.ImageView;

import com.calbedor.honghewap.R;
import com.calbedor.library.imageloader.TRSImageLoaderUtil;
import com.calbedor.library.imageloader.type.TRSImg;

import java.util.List;

/**
 * 图片加载
 */

public class RedGnImageLoader {

    public static void loadImage(ImageView imageView, String url) {
        TRSImg.Builder builder = new TRSImg.Builder();
        TRSImg trsImg = builder.url(url).imgView(imageView).placeHolder(R.drawable.default_loading_and_error).strategy(1).build();
        TRSImageLoaderUtil.getInstance().loadImage(imageView.getContext(), trsImg);
    }

    public static void loadImage(ImageView imageView, String url, int defaultResId) {
        TRSImg.Builder builder = new TRSImg.Builder();
        TRSImg trsImg = builder.url(url).imgView(imageView).placeHolder(defaultResId).strategy(1).build();
        TRSImageLoaderUtil.getInstance().loadImage(imageView.getContext(), trsImg);
    }

    public static void loadImage(List<String> imageUrlList, List<ImageView> imageViewsList, int defaultResId) {
        // The loop runs over the URL list and takes the view at the same index, so imageViewsList
        // needs at least as many entries as imageUrlList; extra views are left untouched.
        for (int i = 0; i < imageUrlList.size(); i++) {
            TRSImg.Builder builder = new TRSImg.Builder();
            TRSImg trsImg = builder.url(imageUrlList.get(i)).imgView(imageViewsList.get(i)).placeHolder(defaultResId).strategy(1).build();
            TRSImageLoaderUtil.getInstance().loadImage(imageViewsList.get(i).getContext(), trsImg);
        }
    }

}

/*
 * Binds a NewsItem as a single-column row of title, formatted date, source and one thumbnail; a
 * tap sends the item to Navgitor.rdirect. The thumbnail is the first image when the image list is
 * not empty. Otherwise the loader is still called, with a null URL and the same placeholder,
 * rather than skipped.
 */
package com.calbedor.honghewap.config.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.config.util.RedGnImageLoader;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.util.TimeUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 单列图文
 */
public class NewsImageLeftTextViewProvider extends ItemViewProvider<NewsItem, NewsImageLeftTextViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_image_text, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem news) {
        holder.tv_news_title.setText(news.getDocTitle());
        // The raw doc time passes through TimeUtil.formatSpecial before it is displayed.
        holder.tv_news_date.setText(TimeUtil.formatSpecial(news.getDocTime()));
        holder.tv_news_source.setText(news.getDocSource());


        // The emptiness check guards get(0), which would throw IndexOutOfBoundsException on an
        // empty list.
        if (!EmptyUtils.isEmpty(news.getDocImages())) {
            RedGnImageLoader.loadImage(holder.img_news_image,news.getDocImages().get(0),R.drawable.default_loading_and_error);
        } else {
            // Calling the loader with no URL, instead of skipping it, issues a fresh request with
            // the placeholder for this view on every bind.
            RedGnImageLoader.loadImage(holder.img_news_image,null,R.drawable.default_loading_and_error);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(news.getClickType(),news);
            }
        });

    }

    /**
     * Caches the four views, found once per inflated row, so binds do not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_news_title;
        @NonNull
        TextView tv_news_date;
        @NonNull
        TextView tv_news_source;
        @NonNull
        ImageView img_news_image;

        ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);

            img_news_image = itemView.findViewById(R.id.img_news_image);
        }
    }

}

/*
 * Binds a NewsItem as a one-image gallery row with title, formatted time and source. Unlike the
 * other providers here, it loads the picture directly through TRSImageLoaderUtil. It builds a
 * TRSImg request from the first image URL, the target view and strategy 1, then passes the request
 * with the holder's context. Tapping the row forwards the item to Navgitor.rdirect.
 */
package com.calbedor.honghewap.config.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.imageloader.TRSImageLoaderUtil;
import com.calbedor.library.imageloader.type.TRSImg;
import com.calbedor.library.util.TimeUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 一列图集
 *
 */
public class NewsOneGalleryLinearViewProvider extends ItemViewProvider<NewsItem, NewsOneGalleryLinearViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_one_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem news) {
        // The context comes from the bound view, because the provider holds none of its own.
        Context context = holder.itemView.getContext();
        holder.tv_gallery_title.setText(news.getDocTitle());
        // The raw doc time passes through TimeUtil.formatSpecial before it is displayed.
        holder.tv_gallery_time.setText(TimeUtil.formatSpecial(news.getDocTime()));
        holder.tv_gallery_source.setText(news.getDocSource());

        // Precondition: the item must carry at least one image, because get(0) throws
        // IndexOutOfBoundsException on an empty list.
        TRSImg trsImg = new TRSImg.Builder().url(news.getDocImages().get(0)).imgView(holder.iv_gallery1).strategy(1).build();
        TRSImageLoaderUtil.getInstance().loadImage(context, trsImg);

        // Set on every bind so that a recycled row's tap goes to the item now shown, not to an
        // earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(news.getClickType(), news);
            }
        });

    }

    /**
     * Caches the title, time, source and image views, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_gallery_title;
        @NonNull
        TextView tv_gallery_time;
        @NonNull
        TextView tv_gallery_source;
        @NonNull
        ImageView iv_gallery1;

        ViewHolder(View itemView) {
            super(itemView);
            tv_gallery_title = itemView.findViewById(R.id.tv_gallery_title);
            tv_gallery_time = itemView.findViewById(R.id.tv_gallery_time);
            tv_gallery_source = itemView.findViewById(R.id.tv_gallery_source);
            iv_gallery1 = itemView.findViewById(R.id.iv_gallery1);
        }
    }

}

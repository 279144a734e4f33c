/*
 * Binds a NewsItem into a compact row of just a title and an icon, and forwards a tap to
 * Navgitor.rdirect with the item's click type.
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

import me.drakeet.multitype.ItemViewProvider;

public class NewsImportanceViewProvider extends ItemViewProvider<NewsItem, NewsImportanceViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent, because the RecyclerView attaches each row itself.
        View view = inflater.inflate(R.layout.item_news_importance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem newsItem) {
        holder.tv_news_title.setText(newsItem.getDocTitle());

        // The listener captures newsItem, which is why the parameter is declared final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(newsItem.getClickType(), newsItem);
            }
        });

        // The first image becomes the icon; ic_importance is the placeholder drawable, also shown
        // for an item without images.
        RedGnImageLoader.loadImage(holder.img_news_ic, EmptyUtils.isEmpty(newsItem.getDocImages()) ? null : newsItem.getDocImages().get(0),R.drawable.ic_importance);

    }

    /**
     * Looks up the title and icon views once per inflated row, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_news_title;
        ImageView img_news_ic;

        ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            img_news_ic = itemView.findViewById(R.id.img_news_ic);
        }
    }

}

/*
 * Renders a NewsItem as a row that shows only its title and, on tap, hands the item and its click
 * type to Navgitor.rdirect. onCreateViewHolder inflates item_news_sort once per holder, and
 * onBindViewHolder refills the title and replaces the click listener each time a recycled holder
 * is bound.
 */
package com.calbedor.honghewap.config.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.module.NewsItem;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 新闻分类ViewProvider
 */
public class NewsSortViewProvider extends ItemViewProvider<NewsItem, NewsSortViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem newsItem) {

        holder.tv_news_title.setText(newsItem.getDocTitle());

        // A new listener is set on every bind, so a tap always routes the item now bound and never
        // one from an earlier use of the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(newsItem.getClickType(), newsItem);
            }
        });

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_news_title;

        ViewHolder(View itemView) {
            super(itemView);

            tv_news_title = itemView.findViewById(R.id.tv_news_title);
        }
    }
}

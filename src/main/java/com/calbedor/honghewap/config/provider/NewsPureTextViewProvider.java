/*
 * Binds a NewsItem as a text-only row showing just its title; a tap on the row forwards the item
 * and its click type to Navgitor.rdirect.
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
 * @function 单列纯文本自动收缩
 */
public class NewsPureTextViewProvider extends ItemViewProvider<NewsItem, NewsPureTextViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_pure_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem news) {
        holder.tv_news_title.setText(news.getDocTitle());
        // Measures the title with UNSPECIFIED specs, which makes its single-line natural width
        // available through getMeasuredWidth.
        holder.tv_news_title.measure(0,0);
        // Set on every bind so the recycled row's listener captures the current item rather than
        // an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(news.getClickType(), news);
            }
        });

    }

    /**
     * Holds the title view, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_news_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
        }
    }
}

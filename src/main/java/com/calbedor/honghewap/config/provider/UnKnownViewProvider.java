/*
 * Fallback renderer for NewsItems whose list type has no other provider: it inflates item_un_known
 * and shows a fixed label in its text view.
 */
package com.calbedor.honghewap.config.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.NewsItem;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 未知列表类型显示
 */
public class UnKnownViewProvider extends ItemViewProvider<NewsItem, UnKnownViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_un_known, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewsItem item) {
        // Nothing from the item is read, so every unknown item shows the same text ending in a
        // colon, and no click handling is attached.
        holder.tv_msg.setText(("未知列表类型") + ":");

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_msg;

        ViewHolder(View itemView) {
            super(itemView);

            tv_msg = itemView.findViewById(R.id.tv_msg);
        }
    }
}

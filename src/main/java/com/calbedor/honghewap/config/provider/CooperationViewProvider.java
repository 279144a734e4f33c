/*
 * Renders a Coopertation item as a nested five-column grid of NewsItem cells. Each ViewHolder
 * builds its own item list, MultiTypeAdapter and IconTextUpDownViewProvider once, when the row is
 * inflated. Each bind then refills that list from the item's datas and tells the inner adapter to
 * redraw, so the cells themselves are drawn by IconTextUpDownViewProvider.
 */
package com.calbedor.honghewap.config.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.honghewap.R;
import com.calbedor.honghewap.module.NewsItem;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 合作项，五列网格展示
 */
public class CooperationViewProvider extends ItemViewProvider<ItemType.Coopertation, CooperationViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_region, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ItemType.Coopertation region) {
        // Clearing before addAll replaces the entries of whatever Coopertation this recycled
        // holder showed before, rather than appending to them.
        holder.items.clear();
        holder.items.addAll(region.datas);

        // The inner grid only redraws after this notify call, because the list was changed in
        // place.
        holder.recyclerView.getAdapter().notifyDataSetChanged();
        holder.provider.setOnItemClickListener(new IconTextUpDownViewProvider.OnItemClickListener() {
            @Override
            public void onItemClick(NewsItem newsItem) {

            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        List<NewsItem> items = new ArrayList<>();
        RecyclerView recyclerView;
        MultiTypeAdapter adapter;
        IconTextUpDownViewProvider provider;

        ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycleView);
            // The adapter is given the holder's items list, which onBindViewHolder refills on each
            // bind.
            adapter = new MultiTypeAdapter(items);
            provider = new IconTextUpDownViewProvider();
            adapter.register(NewsItem.class, provider);
            recyclerView.setAdapter(adapter);
            // Five spans per row: for example, twelve entries fill two full rows and two cells of
            // a third.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
        }

    }
}

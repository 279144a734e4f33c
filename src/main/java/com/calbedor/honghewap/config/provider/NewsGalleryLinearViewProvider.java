/*
 * Binds a NewsItem as a gallery row with title, formatted time, source and three image slots. On
 * each bind the three ImageViews are gathered into a list. That list and the item's image URLs go
 * together to RedGnImageLoader, which fills the slots. Tapping the row forwards the item to
 * Navgitor.rdirect.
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
import com.calbedor.honghewap.config.util.RedGnImageLoader;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 三列图集
 *
 */
public class NewsGalleryLinearViewProvider extends ItemViewProvider<NewsItem, NewsGalleryLinearViewProvider.ViewHolder> {
    /**
     * Shared by every holder this provider binds. It is cleared and refilled at the start of each
     * bind, so its contents describe only the holder being bound right now.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_gallery_linear, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem news) {
        // Clearing first keeps the list at exactly three views. Without it, each bind would append
        // three more, for example six after the second bind.
        imageViewList.clear();
        holder.tv_gallery_title.setText(news.getDocTitle());
        // The raw doc time passes through TimeUtil.formatSpecial before it is displayed.
        holder.tv_gallery_time.setText(TimeUtil.formatSpecial(news.getDocTime()));
        holder.tv_gallery_source.setText(news.getDocSource());

        // Views are added in slot order 1, 2, 3, which is the order the loader receives them in.
        imageViewList.add(holder.iv_gallery1);
        imageViewList.add(holder.iv_gallery2);
        imageViewList.add(holder.iv_gallery3);

        // The placeholder drawable goes with the request, for the loader to show while loading or
        // on error.
        RedGnImageLoader.loadImage(news.getDocImages(),imageViewList,R.drawable.default_loading_and_error);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(news.getClickType(),news);
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_gallery_title;
        @NonNull
        TextView tv_gallery_time;
        @NonNull
        TextView tv_gallery_source;
        @NonNull
        ImageView iv_gallery1;
        @NonNull
        ImageView iv_gallery2;
        @NonNull
        ImageView iv_gallery3;

        ViewHolder(View itemView) {
            super(itemView);
            tv_gallery_title = itemView.findViewById(R.id.tv_gallery_title);
            tv_gallery_time = itemView.findViewById(R.id.tv_gallery_time);
            tv_gallery_source = itemView.findViewById(R.id.tv_gallery_source);

            iv_gallery1 = itemView.findViewById(R.id.iv_gallery1);
            iv_gallery2 = itemView.findViewById(R.id.iv_gallery2);
            iv_gallery3 = itemView.findViewById(R.id.iv_gallery3);
        }
    }
}

/*
 * Draws a NewsItem as an icon above its title, and serves as the cell inside
 * CooperationViewProvider's grid. The width passed to the int constructor is applied to every cell
 * at bind time. setAutoApply switches titles to a smaller font. Both settings are fields of the
 * provider, so they affect every cell it binds. Tapping a cell hands the item and its click type
 * to Navgitor.rdirect.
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
import com.calbedor.library.util.AppUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 上图下文的图标项
 */
public class IconTextUpDownViewProvider extends ItemViewProvider<NewsItem, IconTextUpDownViewProvider.ViewHolder> {
    /**
     * Any non-zero value makes onBindViewHolder set titles to 12sp; zero leaves the size from the
     * layout.
     */
    int autoApply;
    /**
     * Defaults to WRAP_CONTENT so a cell sizes to its content, unless the int constructor supplies
     * a fixed width in pixels.
     */
    int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private OnItemClickListener mOnItemClickListener;

    public IconTextUpDownViewProvider() {
        super();
    }

    public IconTextUpDownViewProvider(int itemWidth) {
        super();
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_icon_text_up_down, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem item) {
        holder.tv_title.setText(item.getDocTitle());
        // Only the first image is used, and the loader call is skipped entirely when the image
        // list is empty.
        if (item.getDocImages().size() > 0) {
            RedGnImageLoader.loadImage(holder.iv_icon, item.getDocImages().get(0));
        }

        // The width is rewritten on every bind so each recycled view takes the current itemWidth.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(item.getClickType(), item);
            }
        });
        if (autoApply != 0) {
            holder.tv_title.setTextSize(12);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NewsItem newsItem);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            // Five dp of padding on every side, converted to pixels for the screen density.
            int padding = AppUtil.dip2px(itemView.getContext(), 5);
            itemView.setPadding(padding, padding, padding, padding);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

    }

    public void setAutoApply(int autoApply) {
        this.autoApply = autoApply;
    }
}

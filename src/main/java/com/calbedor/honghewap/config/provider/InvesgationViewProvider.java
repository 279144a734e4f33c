/*
 * Binds a NewsItem as a survey row with title, optional content, tag and time. A join image opens
 * the item through Navgitor.rdirect. On each bind the content text is measured at its natural
 * width to choose between one line and two.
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
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.util.AppUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * @function 单列纯文本自动收缩 调查问卷
 */
public class InvesgationViewProvider extends ItemViewProvider<NewsItem, InvesgationViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_invesgation_text, parent, false);
        return new InvesgationViewProvider.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem newsItem) {
        holder.titleTv.setText(newsItem.getDocTitle());

        // Empty content is hidden with GONE, not INVISIBLE, so it takes no space. The other branch
        // sets VISIBLE again for recycled holders.
        if (!EmptyUtils.isEmpty(newsItem.getDocContent())) {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(newsItem.getDocContent());
            // measure(0,0) passes UNSPECIFIED specs, so the measured width is the single-line
            // width of the whole text.
            holder.contentTv.measure(0,0);
            // Compared against AppUtil.getWidth minus 22dp. For example, if getWidth gives 1080
            // and dip2px gives 66, the limit is 1014px, and any wider text gets two lines.
            if (holder.contentTv.getMeasuredWidth() > AppUtil.getWidth(holder.itemView.getContext())- AppUtil.dip2px(holder.itemView.getContext(),22)){
                holder.contentTv.setLines(2);
            }else{
                holder.contentTv.setLines(1);
            }
        } else {
            holder.contentTv.setVisibility(View.GONE);
        }

        holder.groupTv.setText(newsItem.getDocTag());
        // Setting an empty string, instead of skipping, clears the time a recycled holder showed
        // for an earlier item.
        if (!EmptyUtils.isEmpty(newsItem.getDocTime())) {
            holder.timeTv.setText(newsItem.getDocTime());
        } else {
            holder.timeTv.setText("");
        }


        // Only the join image responds to taps; the rest of the row has no listener here.
        holder.joinImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(newsItem.getClickType(), newsItem);
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, contentTv, timeTv, groupTv;
        ImageView joinImg;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_news_title);
            contentTv = itemView.findViewById(R.id.tv_news_content);
            timeTv = itemView.findViewById(R.id.tv_news_time);
            groupTv = itemView.findViewById(R.id.tv_news_group);
            joinImg = itemView.findViewById(R.id.tv_news_join);
        }
    }
}

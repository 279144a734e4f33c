/*
 * Renders a NewsItem as a text-only row with title, source and formatted date, routes taps to
 * Navgitor.rdirect by the item's click type, and forwards long presses to an optional
 * OutLongClickListenner. onBindViewHolder picks the title's line count by measuring it against the
 * screen width, and sets every field on each bind so recycled holders carry nothing over. The
 * long-press listener reads the field at press time, so a listener set through
 * setOutLongClickListenner after binding still takes effect.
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
import com.calbedor.honghewap.config.util.EmptyUtils;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.TimeUtil;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 新闻-仅文字显示Provider
 */

public class NewsTextViewProvider extends ItemViewProvider<NewsItem, NewsTextViewProvider.ViewHolder> {


    private OutLongClickListenner outLongClickListenner;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final NewsItem news) {

        holder.tv_news_title.setText(news.getDocTitle());
        // Measuring with a zero spec (unspecified mode) gives the width the title needs on a
        // single line, which the check below compares with the screen width less 22dp. For
        // example, on a 1080px screen at density 3 the limit is 1080 - 66 = 1014px, so a title
        // measuring 1200px gets two lines.
        holder.tv_news_title.measure(0, 0);
        // 标题超过一行宽度时显示两行
        if (holder.tv_news_title.getMeasuredWidth() > AppUtil.getWidth(holder.itemView.getContext()) - AppUtil.dip2px(holder.itemView.getContext(), 22)) {
            holder.tv_news_title.setLines(2);
        } else {
            holder.tv_news_title.setLines(1);
        }
        holder.tv_news_source.setText(news.getDocSource());
        // The date is formatted only when a time exists; otherwise it is cleared, so a recycled
        // holder does not keep the date of an earlier item.
        if(!EmptyUtils.isEmpty(news.getDocTime())){
            holder.tv_news_date.setText(TimeUtil.formatSpecial(news.getDocTime()));
        }else{
            holder.tv_news_date.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navgitor.rdirect(news.getClickType(), news);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (outLongClickListenner != null) {
                    outLongClickListenner.onLongClickListenner(news);
                }
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire; with no listener set the press is simply swallowed.
                return true;
            }
        });
    }

    public void setOutLongClickListenner(OutLongClickListenner outLongClickListenner) {
        this.outLongClickListenner = outLongClickListenner;
    }

    public interface OutLongClickListenner {
        void onLongClickListenner(Object sender);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView tv_news_title;
        @NonNull
        TextView tv_news_source;
        @NonNull
        TextView tv_news_date;

        ViewHolder(View itemView) {
            super(itemView);

            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
        }
    }
}

/*
 * Binds a swipeable list of collected news, each row showing title, source and date, with a trash
 * icon under the swipe surface. onBindViewHolder fills the row and wires a tap to
 * Navgitor.rdirect. It wires the trash icon to remove the row from mDataset and post an
 * UpdateCollect event on RxBus. The inherited mItemManger tracks which rows are swiped open, and
 * the title gets one or two lines depending on its measured width against the screen.
 */
package com.calbedor.honghewap.view.read.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.golbal.Navgitor;
import com.calbedor.honghewap.module.NewsItem;
import com.calbedor.honghewap.module.model.CollectNews;
import com.calbedor.honghewap.module.rxevent.UpdateEventMannager;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.AppUtil;
import com.calbedor.library.util.TimeUtil;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerSwipeAdapter<RecyclerViewAdapter.SimpleViewHolder> {
    private Context mContext;
    private ArrayList<?> mDataset;
    /**
     * This field is shared by all rows and holds whichever item was bound last.
     */
    CollectNews item =null;

    /**
     * Caches the row's views once per inflated layout, so binding doesn't repeat the findViewById
     * lookups.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView tv_news_title;
        TextView tv_news_source;
        TextView tv_news_date;
        ImageView img_trash;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_source = itemView.findViewById(R.id.tv_news_source);
            tv_news_date = itemView.findViewById(R.id.tv_news_date);
            img_trash = itemView.findViewById(R.id.trash);
        }
    }

    public RecyclerViewAdapter(Context context, ArrayList<String> objects) {
        mContext = context;
        mDataset = objects;
    }

    @Override
    public RecyclerViewAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_delete_layout, parent, false);
        return new RecyclerViewAdapter.SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter.SimpleViewHolder viewHolder, final int position) {
        Object o = mDataset.get(position);
        if (o instanceof NewsItem) {
         item = (CollectNews) o;
        }
        // row freezes the current item, so the click and trash listeners below keep this binding's
        // entry even after later binds overwrite item.
        final CollectNews row = item;
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        viewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navgitor.rdirect(row.getClickType(), row);
            }
        });
        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        viewHolder.img_trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown layouts are released before the data changes. notifyItemRangeChanged then
                // rebinds the following rows so their listeners capture their new positions, and
                // closeAllItems shuts any row left open.
                mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                mDataset.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mDataset.size());
                mItemManger.closeAllItems();
                // The removed entry is posted to subscribers of UpdateCollect.
                RxBus.getDefault().post(new UpdateEventMannager.UpdateCollect(row));
            }
        });
        viewHolder.tv_news_title.setText(item.getDocTitle());

        // measure(0, 0) uses unspecified size specs, which gives the title's natural one-line
        // width. If AppUtil.getWidth returns 1080 and dip2px returns 66, a title measured at 1100
        // gets two lines and one at 900 gets one.
        viewHolder.tv_news_title.measure(0, 0);
        if (viewHolder.tv_news_title.getMeasuredWidth() > AppUtil.getWidth(viewHolder.itemView.getContext())-AppUtil.dip2px(viewHolder.itemView.getContext(), 22)) {
            viewHolder.tv_news_title.setLines(2);
        } else {
            viewHolder.tv_news_title.setLines(1);
        }
        viewHolder.tv_news_source.setText(item.getDocSource());
        viewHolder.tv_news_date.setText(TimeUtil.formatSpecial(item.getDocTime()));
        // Lets the inherited item manager restore this position's open or closed swipe state on
        // recycled views.
        mItemManger.bindView(viewHolder.itemView, position);
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }


}

/*
 * Binds leader entries as rows of photo, name and job title. Items arrive typed as Object and are
 * cast to Leader. The first of the leader's images is shown with a loading/error placeholder.
 * Tapping the row opens the leader's docUrl through ARouter's /main/orl/webview route, passed
 * under the orlMUrl key.
 */
package com.calbedor.honghewap.config.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calbedor.honghewap.R;
import com.calbedor.honghewap.config.util.RedGnImageLoader;
import com.calbedor.honghewap.module.Leader;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 领导列表项
 *
 */
public class LeaderProvider  extends ItemViewProvider<Object, LeaderProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_leaders_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Object o) {
        Leader leader = null;
        if (o instanceof Leader){
            leader = (Leader) o;
        }
        holder.leaderName.setText(leader.getLeaderName());
        holder.leaderJob.setText(leader.getLeaderJob());

        RedGnImageLoader.loadImage(holder.leaderImg ,leader.getDocImages().get(0),R.drawable.default_loading_and_error);
        // A final copy is needed because the anonymous listener can capture only effectively final
        // locals, and leader is reassigned above.
        Leader finalLeader = leader;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read when the tap happens, from the Leader captured at bind time.
                ARouter.getInstance().build("/main/orl/webview").withString("orlMUrl",finalLeader.getDocUrl()).navigation();
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the provider that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView leaderImg;
        TextView leaderName,leaderJob;

        public ViewHolder(View itemView) {
            super(itemView);

            leaderImg = itemView.findViewById(R.id.item_leader_img);
            leaderName = itemView.findViewById(R.id.item_leader_name);
            leaderJob = itemView.findViewById(R.id.item_leader_job);

        }
    }
}

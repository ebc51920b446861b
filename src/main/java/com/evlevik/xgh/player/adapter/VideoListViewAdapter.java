/*
 * Feeds a RecyclerView from a list of ShareCard items, inflating item_list_video rows whose cover
 * image sits inside a PrepareView. Binding loads the cover through Glide, sets the title and a top
 * margin that is larger for the first row, and stores the row's position on its holder. Clicks on
 * the player container go to playListener and clicks elsewhere on the row go to itemListener, each
 * with that stored position. Listeners must be set before rows are created, because each holder
 * attaches click handling only for listeners that are already non-null.
 */
package com.evlevik.xgh.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bean.ShareCard;
import app.ui.listener.IntValueCallback;
import app.ui.listener.IntValueListener;
import com.bumptech.glide.Glide;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.component.PrepareView;
import com.dalvetro.common.utils.UiUtil;

import java.util.List;

public class VideoListViewAdapter extends RecyclerView.Adapter<VideoListViewAdapter.VideoHolder> {
    /**
     * The adapter keeps the caller's list reference, so addData appends into that same list.
     */
    public List<ShareCard> videos;

    public IntValueCallback playListener;
    public IntValueListener itemListener;

    public VideoListViewAdapter(List<ShareCard> videos) {
        this.videos = videos;
    }

    public void addData(List<ShareCard> videos) {
        // Rows are appended after the current end. With 10 items and 5 new ones, start is 10 and
        // positions 10 to 14 are reported inserted, so existing rows keep their positions.
        int start = this.videos.size();
        this.videos.addAll(videos);
        notifyItemRangeInserted(start, videos.size());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        ShareCard video = videos.get(position);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.headerView.getLayoutParams();
        // Both branches are needed because holders are recycled. A holder first bound at position
        // 0 would otherwise keep the dip2px(60) margin when reused further down, where rows get
        // dip2px(12).
        if(position==0){
            params.topMargin = UiUtil.dip2px(60);
        }else {
            params.topMargin = UiUtil.dip2px(12);
        }
        //封面图
        Glide.with(holder.thumbView.getContext())
                .load(video.getThumb())
                .placeholder(android.R.color.darker_gray)
                .into(holder.thumbView);
        holder.titleView.setText(video.getTitle());
        // The click handler reports this value, and each rebind of a reused holder overwrites it.
        holder.position = position;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_video, parent, false);
        VideoHolder holder = new VideoHolder(view);
        return holder;
    }

    /**
     * 通过代码添加点击事件
     */
    public void setPlayListener(IntValueCallback listener) {
        this.playListener = listener;
    }

    public void setItemListener(IntValueListener listener) {
        this.itemListener = listener;
    }


    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout playerContainer;
        public TextView titleView;
        public ImageView thumbView;
        public PrepareView prepareView;
        public View headerView;
        public int position;

        public VideoHolder(View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.player_container);
            titleView = itemView.findViewById(R.id.video_title);
            prepareView = itemView.findViewById(R.id.prepare_view);
            // The cover is looked up inside the PrepareView, so the image loaded here is the one
            // that component shows and hides.
            thumbView = prepareView.findViewById(R.id.thumb);
            headerView = itemView.findViewById(R.id.rl_header);
            // These checks run once, when the holder is built. A listener set after this row was
            // created never gets a handler on the row.
            if (playListener != null) {
                playerContainer.setOnClickListener(this);
            }
            if (itemListener != null) {
                itemView.setOnClickListener(this);
            }
            // Tagging the item view with its holder lets code that only has the view reach the
            // holder and its fields.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // The player container routes to playListener. The only other view given this handler
            // is the whole row, which routes to itemListener.
            if (v.getId() == R.id.player_container) {
                if (playListener != null) {
                    playListener.onIntValue(position);
                }
            } else {
                if (itemListener != null) {
                    itemListener.onIntValue(position);
                }
            }

        }
    }

}

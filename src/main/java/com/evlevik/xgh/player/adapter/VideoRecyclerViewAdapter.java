/*
 * Feeds a RecyclerView from a list of ShareCard items using item_video rows, with a cover loaded
 * through Glide into the image inside each row's PrepareView and a title. Every row gets the same
 * layout, with no per-position margin. Taps on the player container report the bound position to
 * playListener, and taps on the rest of the row report it to itemListener. Set both listeners
 * before the RecyclerView creates rows, since holders only attach click handling for listeners
 * that exist when they are built.
 */
package com.evlevik.xgh.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bean.ShareCard;
import app.ui.listener.IntValueCallback;
import app.ui.listener.IntValueListener;
import com.bumptech.glide.Glide;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.component.PrepareView;

import java.util.List;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {
    /**
     * The caller's list is kept as given, so appends through addData land in the caller's list
     * too.
     */
    public List<ShareCard> videos;

    public IntValueCallback playListener;
    public IntValueListener itemListener;

    public VideoRecyclerViewAdapter(List<ShareCard> videos) {
        this.videos = videos;
    }

    public void addData(List<ShareCard> videos) {
        // New rows start at the old size. With 3 items and 2 added, positions 3 and 4 are
        // announced as inserted and earlier rows are left untouched.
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
        // The gray placeholder fills the cover while Glide loads, so a recycled row never briefly
        // shows the previous video's image.
        ShareCard video = videos.get(position);
        //封面图
        Glide.with(holder.thumbView.getContext())
                .load(video.getThumb())
                .placeholder(android.R.color.darker_gray)
                .into(holder.thumbView);
        holder.titleView.setText(video.getTitle());
        // Kept on the holder so the click handler knows which row was tapped. It is refreshed on
        // every bind, so reuse cannot leave a stale value.
        holder.position = position;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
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
        public int position;

        public VideoHolder(View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.player_container);
            titleView = itemView.findViewById(R.id.video_title);
            prepareView = itemView.findViewById(R.id.prepare_view);
            // The thumb id is searched inside the PrepareView, the same cover that component hides
            // or shows as playback state changes.
            thumbView = prepareView.findViewById(R.id.thumb);
            // Click handlers are wired once, here. A listener null at this moment stays unwired
            // for the holder's whole life, even if it is set later.
            if (playListener != null) {
                playerContainer.setOnClickListener(this);
            }
            if (itemListener != null) {
                itemView.setOnClickListener(this);
            }
            // The holder is stored as the view's tag so callers holding only the item view can
            // recover it.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // The player container's id selects playListener. Any other clicked view is the row
            // itself and goes to itemListener.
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

/*
 * Default header that HnSwipeRefreshLayout creates for itself: it inflates the header layout,
 * plays a GIF through Glide from construction on, and keeps one flag that the container sets
 * through setPullEnable while dragging and clears through reset when the pull distance returns to
 * 0. The loading, distance and more-data callbacks do nothing.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.dalvetro.base.R;

public class HnLoadingTop extends FrameLayout implements HnSwipeRefreshLayout.ILoadingLayout {
    public final ImageView loadingImage;
    /**
     * Last value passed to setPullEnable; false until the first call and again after reset.
     */
    public boolean pullEnabled = false;


    public HnLoadingTop(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_layout_header, this, true);
        loadingImage = (ImageView) findViewById(R.id.iv_refreshGIF);
        Glide.with(context).asGif()
                .load(R.drawable.loading_top_1)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(loadingImage);
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void reset() {
        pullEnabled = false;
    }

    /**
     * @param enabled true enable下拉刷新，false disable下拉刷新
     */
    @Override
    public void setPullEnable(boolean enabled) {
        // Repeated calls with the same value stop here, so only a real change reaches the
        // assignment.
        if (pullEnabled == enabled) {
            return;
        }
        pullEnabled = enabled;

    }


    @Override
    public void onPullDistance2(int distance) {

    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {

    }

}

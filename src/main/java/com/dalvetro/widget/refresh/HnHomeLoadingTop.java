/*
 * Header view for the pull-to-refresh container that inflates its own layout into itself and
 * starts an animated GIF in its image view once, at construction, so the animation runs whatever
 * the pull state. Every ILoadingLayout callback is empty, so pulls, resets and loading calls from
 * the container change nothing here.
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

public class HnHomeLoadingTop extends FrameLayout implements HnSwipeRefreshLayout.ILoadingLayout{
    public final ImageView loadingImage;

    public HnHomeLoadingTop(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_layout_home, this, true);
        loadingImage  = (ImageView) findViewById(R.id.iv_refreshGIF);
        // Glide decodes the drawable as an animated GIF in full ARGB_8888 color and skips the disk
        // cache, loading straight into the image found above.
        Glide.with(context).asGif()
                .load(R.drawable.loading_home_top)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(loadingImage);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPullDistance2(int distance) {

    }

    @Override
    public void setPullEnable(boolean enabled) {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {

    }
}

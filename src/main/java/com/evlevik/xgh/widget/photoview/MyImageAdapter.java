/*
 * Supplies the pages of a swipeable image viewer: each page is inflated from a layout, its
 * PhotoView is filled by ImageLoadUtil from the URL at that position, and tapping it finishes the
 * hosting activity. The page view itself is the key object, so instantiateItem adds it to the
 * container, destroyItem removes it, and isViewFromObject matches it by identity.
 */
package com.evlevik.xgh.widget.photoview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.util.ImageLoadUtil;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class MyImageAdapter extends PagerAdapter {
    public static final String TAG = "MyImageAdapter";

    private List<String> images;
    private Activity activity;
    private LayoutInflater inflater;
    private String waterMark;

    public MyImageAdapter(List<String> list, Activity activity) {
        this.images = list;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public MyImageAdapter(List<String> list, Activity activity, String waterMark) {
        this.images = list;
        this.activity = activity;
        this.waterMark = waterMark;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping existing views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing.
        return (images == null) ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so reference equality is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager only asks for positions below getCount(), so images is non-null here.
        String url = images.get(position);
        // Inflated without a parent; the container.addView below attaches it.
        View view = inflater.inflate(R.layout.item_photo_view, null);
        PhotoView ivPhotoView = view.findViewById(R.id.item_photo_view);

        ImageLoadUtil.displayImage(url, ivPhotoView);

        container.addView(view);

        // Tapping the photo closes the viewer
        ivPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                activity.finish();
            }
        });
        return view;
    }
}

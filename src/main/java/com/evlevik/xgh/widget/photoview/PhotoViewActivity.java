/*
 * Shows a gallery of image URLs passed in the launching Intent, starting at a given index, with an
 * "n/total" counter. onCreate must run initView before initData, because initData uses the pager
 * and counter views that initView looks up. initData reads the "currentPosition", "urlList" and
 * "waterMark" extras and passes the watermark to the adapter only when it is non-empty. It then
 * jumps to the start page and keeps currentPosition and the counter in step through a page-change
 * listener.
 */
package com.evlevik.xgh.widget.photoview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.toolbar.ToolbarHelper;
import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.dalvetro.base.BaseActivity;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity implements
        View.OnClickListener {
    public static final String TAG = PhotoViewActivity.class.getSimpleName();
    private int currentPosition;
    private TextView countText;
    private PhotoViewPager viewPager;
    private MyImageAdapter adapter;

    private ArrayList<String> urlList = new ArrayList<>();
    private ImmersionBar presenter;
    private String waterMark;


    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        // The caller must supply this extra, since the counter below calls size() on it.
        urlList = intent.getStringArrayListExtra("urlList");
        waterMark = intent.getStringExtra("waterMark");
        if (TextUtils.isEmpty(waterMark)) {
            adapter = new MyImageAdapter(urlList, this);
        } else {
            adapter = new MyImageAdapter(urlList, this, waterMark);

        }
        viewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so the viewer opens directly on the chosen
        // image.
        viewPager.setCurrentItem(currentPosition, false);
        // Evaluation runs left to right, so 1 is added as an integer before string concatenation:
        // opening at index 2 of 5 URLs shows "3/5".
        countText.setText(currentPosition + 1 + "/"
                + urlList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Updated on each swipe so the field always matches the visible page.
                currentPosition = position;
                countText.setText(currentPosition + 1 + "/"
                        + urlList.size());
            }
        });
    }

    @Override
    public void initView() {
        // Adds a toolbar with a fixed title before the content views are looked up.
        ToolbarHelper.createToolbarWithTitle(this, "图片");

        viewPager = findViewById(R.id.view_pager_photo);
        countText = findViewById(R.id.tv_image_count);
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}

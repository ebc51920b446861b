/*
 * Hosts a VideoListFragment under a custom toolbar with a back button. onCreate sets the container
 * layout, binds the views, applies a black status bar and calls initView. initView sizes a spacer
 * view to the status bar height and places the fragment into fl_fragment_content. The static
 * starters open this activity, putting a fragment class name under clz and, in one case, a Bundle
 * under Bundle.
 */
package com.evlevik.xgh.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import com.evlevik.xgh.R;
import com.evlevik.xgh.player.fragment.VideoListFragment;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.DeviceUtil;
import com.dalvetro.common.utils.UiUtil;

public class VideoListActivity extends BaseActivity {
    /**
     * Stores the bundle under the key Bundle and the fragment's class name under clz, then starts
     * this activity from the given context.
     */
    public static void startWithBundle(Context context,
                                       Bundle bundle,
                                       Class<? extends Fragment> clazz) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("Bundle", bundle);
        intent.putExtra("clz", clazz.getName());
        context.startActivity(intent);

    }


    /**
     * Same as startWithBundle but without a Bundle extra.
     */
    public static void startWithFragment(Context context, Class<? extends Fragment> clazz) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("clz", clazz.getName());
        context.startActivity(intent);
    }


    /**
     * Starts this activity with no extras.
     */
    public static <T> void start(Context context) {
        Intent starter = new Intent(context, VideoListActivity.class);
        context.startActivity(starter);
    }


    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;

    @BindView(R.id.home_statusBar)
    View homeStatusBar;

    @BindView(R.id.tv_back)
    View tv_back;

    /**
     * From API 19 the spacer takes the status bar height, because content is drawn under the bar;
     * below 19 it collapses to zero. On API 22 one device model also gets a black spacer
     * background.
     */
    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParams.height = UiUtil.getStatusBarHeight();
            if (Build.VERSION.SDK_INT == 22 && DeviceUtil.getBuildModel().equals("vivo X7")) {
                homeStatusBar.setBackgroundResource(R.color.black);
            }
        } else {
            layoutParams.height = 0;
        }
        // Reassigning the params applies the new height.
        homeStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void initView() {
        initStatusBar();

        VideoListFragment videoListFragment = new VideoListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.fl_fragment_content, videoListFragment);
        // commitAllowingStateLoss commits even after state has been saved, at the cost of the
        // transaction being lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The back view closes the screen.
                finish();
                break;
        }
    }

    public boolean isOpenPageAnalytics() {
        return false;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Binding precedes initView, which reads homeStatusBar straight away.
        ButterKnife.bind(this);
        this.initImmersionBar();
        initView();
    }

}

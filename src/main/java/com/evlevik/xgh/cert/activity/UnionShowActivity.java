/*
 * Hosts a two-step sequence of photo fragments in one container, shows a status banner, and
 * forwards activity results to the step fragments. onCreate reads id, type, remarks, isRest and
 * step from the intent, sets up the banner in initView, then fills the container with the fragment
 * for that step. Later steps arrive as AdvancedCertificationEvent on the main thread; they are
 * swapped in by hiding the current fragment and then adding or showing the next. getStepFragment
 * creates each step fragment once, caches it in a field and also sets the step image, so those
 * fields and currentFragment form the shared state.
 */
package com.evlevik.xgh.cert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.fragment.CardPhotoShow2Fragment;
import com.evlevik.xgh.cert.fragment.CardPhotoShowFragment;
import com.evlevik.xgh.cert.fragment.CertificationResultFragment;
import com.evlevik.xgh.cert.fragment.LivingTipsFragment;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionShowActivity extends BaseActivity {

    /**
     * Bundle keys under which receiveChangeFragment passes the event's cardId and name to the next
     * step.
     */
    public static final String KEY_PERSON_ID = "PERSON_ID";
    public static final String KEY_REAL_NAME = "REAL_NAME";
    /**
     * Request codes forwarded to cardPhotoFragment in onActivityResult.
     */
    public static final int REQUEST_CARD_PHOTO = 168;
    public static final int REQUEST_CARD_PHOTO2 = 199;
    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;
    @BindView(R.id.details_tv)
    public TextView detailsTv;
    @BindView(R.id.step_iv)
    public ImageView step_iv;

    public Unbinder unbinder;
    public CardPhotoShowFragment cardPhotoFragment;
    public CardPhotoShow2Fragment cardPhotoFragment2;
    public LivingTipsFragment livingTipsFragment;
    /**
     * The fragment now visible; switchFragment hides it before showing the next one.
     */
    public Fragment currentFragment;
    public FragmentTransaction fragmentTransaction;
    public boolean isRest;
    public CertificationResultFragment certificationResultFragment;
    public String id;
    public int type;
    public String remarks;
    /**
     * Values of type that decide the banner in initView; any other value, such as the default 0,
     * leaves the banner as laid out.
     */
    public static final int TYPE_SUBMITTED = 1;
    public static final int TYPE_REVIEWING = 2;
    public static final int TYPE_REJECTED = 3;
    public static final int TYPE_COUPON = 4;

    /**
     * Builds a launch intent with id, type and remarks; it sets no step, so onCreate starts at
     * step 1.
     */
    public static Intent createIntent(Context context, String id, int type, String remarks) {
        Intent intent = new Intent(context, UnionShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("remarks", remarks);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_show_process);
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach receiveChangeFragment
        // only while the activity exists.
        EventManager.register(this);
        isRest = getIntent().getBooleanExtra("isRest", false);
        int step = getIntent().getIntExtra("step", 1);
        id = getIntent().getStringExtra("id");
        remarks = getIntent().getStringExtra("remarks");
        type = getIntent().getIntExtra("type", 0);
        // initView needs the id and type read just above, and the bound views must exist before
        // getStepFragment sets the step image.
        initView();
        showFragment(step);
    }

    /**
     * Called only from onCreate: replace drops whatever the container held, and the new fragment
     * gets id and type as arguments.
     */
    private void showFragment(int step) {
        currentFragment = getStepFragment(step);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        currentFragment.setArguments(bundle);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_fragment_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
    }

    @Override
    public void initView() {
        getIntentData();
        tbToobar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Without an id, no banner is shown whatever the type is. Types 1 and 2 only make it
        // visible, type 3 shows red text with the remarks appended, and type 4 shows green text.
        if (!StringUtil.isEmpty(id)) {
            switch (type) {
                case TYPE_SUBMITTED:
                case TYPE_REVIEWING:
                    detailsTv.setVisibility(View.VISIBLE);
                    break;
                case TYPE_REJECTED:
                    detailsTv.setVisibility(View.VISIBLE);
                    detailsTv.setBackgroundColor(getResources().getColor(R.color.list_divider_lineF5));
                    detailsTv.setTextColor(getResources().getColor(R.color.app_red));
                    detailsTv.setText("审核不通过" + StringUtil.getString(remarks));
                    break;
                case TYPE_COUPON:
                    detailsTv.setVisibility(View.VISIBLE);
                    detailsTv.setBackgroundColor(getResources().getColor(R.color.list_divider_lineF5));
                    detailsTv.setTextColor(getResources().getColor(R.color.widget_green));
                    detailsTv.setText("消费券活动请示审核通过");
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded.
        if (resultCode != RESULT_OK)
            return;

        // Request code 1000 goes to the second step's fragment, and 168 and 199 go to the first; a
        // result is dropped if its fragment was never created.
        if (requestCode == 1000) {

            if (cardPhotoFragment2 != null) {
                cardPhotoFragment2.onActivityResult(requestCode, resultCode, data);
            }

        }else if(requestCode == REQUEST_CARD_PHOTO || requestCode == REQUEST_CARD_PHOTO2){
            if (cardPhotoFragment != null) {
                cardPhotoFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventManager.unregister(this);
    }

    /**
     * 下一步的切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvancedCertificationEvent event) {
        // The event's step picks the fragment, and cardId and name are added only when non-empty.
        if (event != null) {
            Bundle bundle = new Bundle();
            if (!StringUtil.isEmpty(event.cardId)) {
                bundle.putString(KEY_PERSON_ID, event.cardId);
            }
            if (!StringUtil.isEmpty(event.name)) {
                bundle.putString(KEY_REAL_NAME, event.name);
            }
            switchFragment(getStepFragment(event.step), bundle);

        }
    }

    /**
     * Step 1 gives CardPhotoShowFragment and every other value gives CardPhotoShow2Fragment; each
     * is created on first use and then reused. The step image is switched as a side effect.
     */
    private Fragment getStepFragment(int step) {
        Fragment fragment = null;
        switch (step) {
            case 1:
                step_iv.setImageResource(R.drawable.union_show_bg1);
                fragment = cardPhotoFragment;
                if (fragment == null) {
                    cardPhotoFragment = new CardPhotoShowFragment();
                    fragment = cardPhotoFragment;
                }
                break;
            default:
                step_iv.setImageResource(R.drawable.union_show_bg2);
                if (cardPhotoFragment2 == null) {
                    cardPhotoFragment2 = new CardPhotoShow2Fragment();
                }
                fragment = cardPhotoFragment2;
                break;

        }
        return fragment;
    }

    /**
     * Adds toFragment on first use and only shows it afterwards, hiding currentFragment either
     * way.
     */
    private void switchFragment(Fragment toFragment, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            // Every fragment switched to receives orderStatus set to false.
            bundle.putBoolean("orderStatus", false);
        }
        if (!toFragment.isAdded()) {
            //隐藏当前的fragment，显示下一个
            toFragment.setArguments(bundle);
            transaction.hide(currentFragment).add(R.id.fl_fragment_content, toFragment).commitAllowingStateLoss();
        } else {
            //隐藏当前的fragment，显示下一个
            if(toFragment.getArguments()!=null) {
                // The old arguments are cleared before the new bundle replaces them.
                toFragment.getArguments().clear();
            }
            toFragment.setArguments(bundle);
            transaction.hide(currentFragment).show(toFragment).commitAllowingStateLoss();
        }
        // Runs the commit now, so isAdded is already true when the next event for this fragment
        // arrives.
        getSupportFragmentManager().executePendingTransactions();
        currentFragment = toFragment;
    }

}

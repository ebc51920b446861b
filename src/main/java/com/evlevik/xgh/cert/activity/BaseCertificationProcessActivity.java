/*
 * Shows the steps of real-person certification as fragments in fl_fragment_content, with a
 * matching step image at the top. onCreate reads the isRest flag and the starting step from the
 * Intent, and switchFragment puts that step's fragment into the container. Later steps arrive as
 * AdvancedCertificationEvent on the main thread. showFragment then hides the current fragment and
 * adds or re-shows the target, passing the name and ID number as arguments. currentFragment is set
 * by both switchFragment and showFragment, because the next showFragment hides it.
 */
package com.evlevik.xgh.cert.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevik.xgh.R;
import com.evlevik.xgh.cert.fragment.CardPhotoCertificationFragment;
import com.evlevik.xgh.cert.fragment.CertificationResultFragment;
import com.evlevik.xgh.cert.fragment.IDNumCertificationFragment;
import com.evlevik.xgh.cert.fragment.LivingTipsFragment;
import com.evlevik.xgh.eventbus.AdvancedCertificationEvent;
import com.evlevik.xgh.eventbus.EventManager;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.roundwidget.RatioRoundImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实人认证流程界面
 */
public class BaseCertificationProcessActivity extends BaseActivity {
    /**
     * Argument keys under which the name and ID number reach a step fragment.
     */
    public final static String REAL_NAME_KEY = "REAL_NAME";
    public final static String PERSON_ID_KEY = "PERSON_ID";
    @BindView(R.id.tb_toobar)
    public Toolbar tbToobar;
    @BindView(R.id.iv_top_cert)
    public RatioRoundImageView topIv;
    public FragmentTransaction transaction;
    public Unbinder unbinder;
    public Fragment currentFragment;//当前页面
    public CardPhotoCertificationFragment cardPhotoFragment;
    public IDNumCertificationFragment idNumFragment;
    public LivingTipsFragment livingTipsFragment;
    public CertificationResultFragment certificationResultFragment;

    /**
     * Step numbers come from the Intent's "step" extra and from AdvancedCertificationEvent.step.
     * Any value other than 1, 2 or 3, such as 0 or 7, selects step four.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    /**
     * Read from the "isRest" extra and passed to the first fragment as the "is" argument.
     */
    public boolean restFlag = false;


    private void switchFragment(int step) {
        // getFragmentForStep also sets the top image, so the image and the fragment change
        // together.
        currentFragment = getFragmentForStep(step);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is", restFlag);
        currentFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container held. commitAllowingStateLoss lets the commit run
        // even after state is saved, and that change may then be lost on restore.
        transaction.replace(R.id.fl_fragment_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The toolbar's back arrow closes the whole flow instead of going back one fragment.
        tbToobar.setNavigationOnClickListener(view -> {
            finish();
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_certifiacation_process);
        unbinder = ButterKnife.bind(this);
        EventManager.register(this);
        // restFlag must be read before switchFragment, which copies it into the first fragment's
        // arguments.
        restFlag = getIntent().getBooleanExtra("isRest", false);
        // Without a "step" extra, the flow starts at step one.
        int nextStep = getIntent().getIntExtra("step", STEP_ONE);
        initView();
        switchFragment(nextStep);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvancedCertificationEvent event) {
        if (event != null) {
            Bundle bundle = new Bundle();
            // The name and ID number go into the arguments only when the name is not empty.
            // Otherwise the bundle holds only the orderStatus flag that showFragment adds.
            if (!StringUtil.isEmpty(event.name)) {
                bundle.putString(REAL_NAME_KEY, event.name);
                bundle.putString(PERSON_ID_KEY, event.cardId);
            }


            // Example: event.step 3 sets the step-three image and shows a LivingTipsFragment.
            showFragment(getFragmentForStep(event.step), bundle);
        }

    }

    private Fragment getFragmentForStep(int step) {
        if (step == STEP_ONE) {
            topIv.setImageResource(R.drawable.cert_step_one);
            // Uses the stored field when it is set, otherwise creates a new fragment of that type.
            return cardPhotoFragment == null ? new CardPhotoCertificationFragment() : cardPhotoFragment;
        } else if (step == STEP_TWO) {
            topIv.setImageResource(R.drawable.cert_step_two);
            return idNumFragment == null ? new IDNumCertificationFragment() : idNumFragment;
        } else if (step == STEP_THREE) {
            topIv.setImageResource(R.drawable.cert_step_three);
            return livingTipsFragment == null ? new LivingTipsFragment() : livingTipsFragment;
        } else {
            topIv.setImageResource(R.drawable.cert_step_four);
            return certificationResultFragment == null ? new CertificationResultFragment() : certificationResultFragment;
        }

    }

    /**
     * 显示指定的Fragment
     *
     * @param targetFragment Fragment实例
     */
    private void showFragment(Fragment targetFragment, Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (bundle != null){
            // Every bundle passed here gets orderStatus false. A null bundle is left as null.
            bundle.putBoolean("orderStatus",false);
       }
        // A fragment that is not yet added gets its arguments before it is added, and the current
        // fragment is hidden in the same transaction.
        if (!targetFragment.isAdded()) {
            //隐藏上一个fragment
            targetFragment.setArguments(bundle);
            ft.hide(currentFragment).add(R.id.fl_fragment_content, targetFragment).commitAllowingStateLoss();
        } else {
            // For a fragment that is already added, its old argument bundle is emptied before the
            // new one is set.
            if (targetFragment.getArguments() != null){
                targetFragment.getArguments().clear();
             }
            targetFragment.setArguments(bundle);
            //隐藏上一个fragment，显示当前fragment
            ft.hide(currentFragment).show(targetFragment)
            .commitAllowingStateLoss();
        }
        // Running the pending commit immediately makes the add or show take effect before
        // currentFragment is switched to the target.
        fm.executePendingTransactions();
        currentFragment = targetFragment;
    }


}

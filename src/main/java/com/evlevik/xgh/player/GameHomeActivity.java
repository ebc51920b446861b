/*
 * Runs a check-in game screen where a car sprite moves along a scrolling map and each completed
 * task earns a spin of a reward wheel. onCreate binds views, reads checkPoint, openId and
 * selectCar from the intent, and initCarView places the car at its saved spot with a near-instant
 * translation. Tapping the background asks the server for the latest clock record. If
 * participation is allowed, animateCar either opens vehicle selection (checkpoint 0) or moves the
 * car one leg and then shows that checkpoint's task dialog. Finishing a task calls requestMoney,
 * which stores the new checkPoint from the reply and opens an 8- or 6-slot wheel, with checkPoint,
 * toX and the car drawable shared across these steps.
 */
package com.evlevik.xgh.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.api.marketing.MarketingApi;
import app.dialog.CheckInDialog;
import app.dialog.JobDialog;
import app.dialog.VideoTaskDialog;
import turntable.luckpan.LuckPanDialog;
import turntable.luckpan.eight.LuckPan8Dialog;
import app.share.ShareData;
import app.ui.dialog.TipsDialog;
import app.ui.DebouncedClickListener;
import app.ui.bean.CheckInInfo;
import app.ui.bean.RewardRecord;
import app.toolbar.ToolbarConfig;

import com.evlevik.xgh.R;
import com.evlevik.xgh.common.UrlConfig;
import com.evlevik.xgh.share.ShareNewUtils;
import com.dalvetro.base.BaseActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GameHomeActivity extends BaseActivity{
    @BindView(R.id.game_bg)
    public View game_bg;
    @BindView(R.id.game_top_bt)
    public ImageView gameBt;
    @BindView(R.id.car)
    public View car;
    @BindView(R.id.scrollview)
    public ScrollView mScrollview;

    /**
     * Held so onDestroy can release the bindings made in onCreate.
     */
    public Unbinder unbinder;

    /**
     * Current stage of the route, from the intent and then from each reward reply; 0 means no
     * vehicle chosen yet, and 1 to 9 pick the car position, drawable variant and task dialog.
     */
    public int checkPoint;

    /**
     * Translation offsets in pixels relative to the car's laid-out position; animateCar starts
     * each leg at the previous toX, so toX must survive from initCarView or from the previous leg.
     */
    public int fromX;
    public int toX;
    public int fromY;
    public int toY;

    /**
     * Display width in pixels, read in initCarView; several x targets are a fraction of it.
     */
    public int screenWidth;

    public String openId;
    /**
     * Vehicle type as a string "1" to "4"; any other non-empty value falls back to the car0
     * drawables.
     */
    public String selectCar;


    /**
     * The extra keys must match the ones read in getIntentData.
     */
    public static Intent createIntent(Context context, int checkPoint, String openId, String selectCar) {
        Intent intent = new Intent(context, GameHomeActivity.class);
        intent.putExtra("checkPoint", checkPoint);
        intent.putExtra("openId", openId);
        intent.putExtra("selectCar", selectCar);
        return intent;
    }

    public ToolbarConfig toolbarConfig;

    @Override
    public void initPresenter() {

    }

    @Override
    public void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        checkPoint = getIntent().getIntExtra("checkPoint", 0);
        openId = getIntent().getStringExtra("openId");
        selectCar = getIntent().getStringExtra("selectCar");
    }

    @Override
    public void initHnToolbar() {
        // The inherited config is filled before super.initHnToolbar() so the share icon, its click
        // handler and the title are set when the base class reads it.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.iconRes = R.drawable.title_share;
        baseHnToolbarConfig.hintClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh ShareData with a fixed title, description, image and a
                // guide page under UrlConfig.BaseH5_URL.
                ShareData shareData = new ShareData();
                shareData.setTitle("打卡长沙地标  抢工会消费金");
                shareData.setShareDesc("星河职工协会与长沙税务联合举办“入会+社保缴费服务”线上活动");
                shareData.setShareImage("https://share.example:9000/attachments/ghxfj.png");
                shareData.setShareContentUrl(UrlConfig.BaseH5_URL + "xrh/#/pagesDkqhb/guide/guide?from=appshare");
                new ShareNewUtils(GameHomeActivity.this, shareData, null).share2();
            }
        };
        baseHnToolbarConfig.title = "打卡抢红包";
        super.initHnToolbar();
    }

    @Override
    public void initView() {
        // Called from onCreate after binding and getIntentData, both of which initCarView depends
        // on.
        initHnToolbar();
        initCarView();
    }

    @OnClick({R.id.car, R.id.iv_cs, R.id.iv_sb, R.id.iv_mine})
    public void onClick(View view) {

        // Clicks on the car reach this method but match no case, so they do nothing; iv_cs opens a
        // tips dialog, iv_mine opens the money list and iv_sb launches a mini program.
        switch (view.getId()) {
            case R.id.iv_cs:
                Dialog dialog = TipsDialog.create(this, new TipsDialog.Listener() {
                    @Override
                    public void onOk() {
                    }

                    @Override
                    public void onShare() {
                    }

                    // Only the cancel action does anything: it closes this screen, while onOk and
                    // onShare are empty.
                    @Override
                    public void onCancel() {
                        GameHomeActivity.this.finish();
                    }
                });
                // Skipping show() while finishing keeps a dialog window from attaching to an
                // activity that is going away.
                if (!isFinishing())
                    dialog.show();
                break;
            case R.id.iv_mine:
                UiUtil.startActivity(this, MyMoneyListActivity.class);
                break;
            case R.id.iv_sb:
                launchMiniProgram("YOUR_MINI_PROGRAM_ID");
                break;
        }
    }

    /**
     * Sends a WeChat SDK request to open a mini program by its original id with an empty page
     * path; the result of sendReq is not checked.
     */
    private void launchMiniProgram(String userName){
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");


        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = "";                  //拉起小程序页面的可带参路径
        req.miniprogramType = 0;
        api.sendReq(req);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_home);
        // Views must be bound before getIntentData and initView, because initCarView reads both
        // the bound views and the intent values.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The two cancelRequest tags match the BaseHttpObserver tags in requestMoney and
        // requestGameCheck, so calls still pending from this screen are cancelled by tag.
        if (unbinder != null) {
            unbinder.unbind();
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest("getMoney");
        requestManager.cancelRequest("game_check");
    }

    /**
     * Set back to true after each reward reply, whether it succeeds or fails.
     */
    public boolean canRequest = true;

    public int scrollY = 0;

    /**
     * Shows the car where the last completed leg left it, then wires the background tap.
     */
    private void initCarView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // A drawable is chosen only when a vehicle is known and checkPoint is above 0; checkpoints
        // 2, 4 and 6 or higher use the _r variants, so selectCar "3" at checkPoint 4 gives car3_r.
        if (!StringUtil.isEmpty(selectCar) && checkPoint > 0) {
            boolean flag = false;
            if (checkPoint == 2 || checkPoint == 4 || checkPoint >= 6)
                flag = true;

            int res = flag ? R.drawable.car0_r : R.drawable.car0;
            if (selectCar.equals("1"))
                res = flag ? R.drawable.game_car_r : R.drawable.game_car;
            else if (selectCar.equals("2"))
                res = flag ? R.drawable.car2_r : R.drawable.car2;
            else if (selectCar.equals("3"))
                res = flag ? R.drawable.car3_r : R.drawable.car3;
            else if (selectCar.equals("4"))
                res = flag ? R.drawable.car4_r : R.drawable.car4;
            car.setBackgroundResource(res);
        }
        // Every debounced background tap shows loading and starts requestGameCheck; its reply
        // decides whether animateCar runs.
        game_bg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showLoading(true);
                requestGameCheck();
            }
        });
        // Checkpoints 0 and 1 have no offset: 0 hides the car until a vehicle is chosen and 1
        // shows it at its layout spot. Returning here skips the animation and leaves fromX through
        // toY at 0.
        if (checkPoint == 0 || checkPoint == 1) {
            car.setVisibility(checkPoint == 1 ? View.VISIBLE : View.GONE);
            return;
        }
        if (checkPoint >= 6) {
            // From checkpoint 6 on, the car sits low on the map, so the scroll view is sent to the
            // bottom; post defers fullScroll until the layout pass ends, and since the listener is
            // never removed it runs after every layout.
            mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mScrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        }
        // Each target equals the end of animateCar's leg for checkPoint - 1, so the car appears
        // where that leg stopped. With screenWidth 1080, checkPoint 2 gives toX = -(1080 / 4) - 40
        // = -310 px and toY = 125 dp in pixels.
        if (checkPoint == 2) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 4) - 40;
            toY = UiUtil.dip2px(125);
        } else if (checkPoint == 3) {
            fromX = 0;
            fromY = 0;
            toX = UiUtil.dip2px(20);
            toY = UiUtil.dip2px(170);
        } else if (checkPoint == 4) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 2);
            toY = UiUtil.dip2px(220);
        } else if (checkPoint == 5) {
            fromX = 0;
            fromY = 0;
            toX = -UiUtil.dip2px(20);
            toY = UiUtil.dip2px(330);
        } else if (checkPoint == 6) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 2);
            toY = UiUtil.dip2px(390);
        } else if (checkPoint == 7) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 4) - 40;
            toY = UiUtil.dip2px(480);
        } else if (checkPoint == 8) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 4);
            toY = UiUtil.dip2px(580);
        } else if (checkPoint == 9) {
            fromX = 0;
            fromY = 0;
            toX = UiUtil.dip2px(30);
            toY = UiUtil.dip2px(590);
        }
        // A 20 ms translation with fill-after moves the car almost instantly; the view's layout
        // position stays the same, and toX is kept for the next animateCar leg.
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
        anim.setDuration(20);//设置动画持续时间
        anim.setFillAfter(true);//设置为true，动画转化结束后被应用
        car.startAnimation(anim);

        car.setVisibility(View.VISIBLE);
    }


    // 按金额和转盘格数取转盘停留的位置
    private int computeReward(int money, int chances) {
        // Maps a reward amount and wheel size to the slot index passed to spinTo, and unlisted
        // amounts fall back to 1. Example: money 10 gives 8 on the 8-slot wheel and 6 on the
        // 6-slot one, and money 0 gives 2 or 1.
        int reward = 1;
        if (money == 2) {
            reward = chances == 8 ? 5 : 4;
        } else if (money == 4) {
            reward = chances == 8 ? 7 : 5;
        } else if (money == 6) {
            reward = 2;
        } else if (money == 8) {
            reward = 3;
        } else if (money == 10) {
            reward = chances == 8 ? 8 : 6;
        } else if (money == 20) {
            reward = 3;
        } else if (money == 50) {
            reward = 4;
        } else if (money == 100) {
            reward = 6;
        } else if (money == 200) {
            reward = 1;
        } else if (money == 0) {
            reward = chances == 8 ? 2 : 1;
        }
        return reward;
    }

    /**
     * carType is sent only when non-empty. animateCar passes the chosen type on the first leg and null
     * afterwards, which leaves selectCar out of the request.
     */
    private void requestMoney(String carType) {
        Map<String, Object> params = new HashMap<>();
        // openId is put into the map even when it is null.
        params.put("wxOpenId", openId);
        if (!StringUtil.isEmpty(carType)) {
            params.put("selectCar", carType);
        }
        // The call runs on the request pool and the reply is handled on the main thread, so
        // onSuccess can show dialogs and change the car view; the "getMoney" tag lets onDestroy
        // cancel it.
        RequestManager.getInstance()
                .createRequestService(MarketingApi.class)
                .bigWheel(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RewardRecord>("getMoney") {
                    @Override
                    public void onSuccess(RewardRecord reward) {
                        // Reset before the finishing check so it is restored even when the reply
                        // is then ignored.
                        canRequest = true;
                        if (isFinishing()) {
                            return;
                        }
                        if (reward == null) {
                            return;
                        }
                        // The reply's checkPoint replaces the local one, so the next background
                        // tap animates the next leg. Checkpoints 1, 3, 6 and 9 get the 8-slot
                        // wheel and the rest get the 6-slot one; the slot is computed only when
                        // the user presses Go, from the amount the server already chose.
                        checkPoint = reward.getCheckPoint();
                        if (checkPoint == 1 || checkPoint == 3 || checkPoint == 6 || checkPoint == 9) {
                            LuckPan8Dialog pan8Dialog = new LuckPan8Dialog(GameHomeActivity.this);
                            pan8Dialog.setCallback(new LuckPan8Dialog.GoClickListener() {
                                @Override
                                public void onClick() {
                                    int index = computeReward(reward.getMoney(), 8);
                                    pan8Dialog.spinTo(index, reward.getId());
                                }
                            });
                            pan8Dialog.setChances(1);
                            pan8Dialog.show();
                        } else {
                            LuckPanDialog pan = new LuckPanDialog(GameHomeActivity.this);
                            pan.setCallback(new LuckPanDialog.GoClickListener() {
                                @Override
                                public void onClick() {
                                    int index = computeReward(reward.getMoney(), 6);
                                    pan.spinTo(index, reward.getId());
                                }
                            });
                            pan.setChances(1);
                            pan.show();
                        }
                        // Same drawable table as in initCarView, but without the checkPoint > 0
                        // guard. selectCar holds the intent value, or the JobDialog choice made in
                        // animateCar.
                        if (!StringUtil.isEmpty(selectCar)) {
                            boolean flag = false;
                            if (checkPoint == 2 || checkPoint == 4 || checkPoint >= 6)
                                flag = true;

                            int res = flag ? R.drawable.car0_r : R.drawable.car0;
                            if (selectCar.equals("1"))
                                res = flag ? R.drawable.game_car_r : R.drawable.game_car;
                            else if (selectCar.equals("2"))
                                res = flag ? R.drawable.car2_r : R.drawable.car2;
                            else if (selectCar.equals("3"))
                                res = flag ? R.drawable.car3_r : R.drawable.car3;
                            else if (selectCar.equals("4"))
                                res = flag ? R.drawable.car4_r : R.drawable.car4;
                            car.setBackgroundResource(res);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure only re-enables requests: no wheel is shown and checkPoint
                        // stays unchanged.
                        super.onFail(code, msg);
                        canRequest = true;
                    }
                });
    }

    /**
     * Runs one step of the route for the current checkPoint: either vehicle selection or a
     * one-second car move followed by a task dialog.
     */
    private void animateCar() {
        // The JobDialog type sets the car drawable (1 to 4, anything else car0). The first reward
        // is then requested with the chosen type, which is also kept in selectCar.
        if (checkPoint == 0) {
            final JobDialog jobDialog = new JobDialog(this);
            jobDialog.setConfirmListener(new JobDialog.JobSelectListener() {
                @Override
                public void onSelect(int type) {

                    int res = type == 1 ? R.drawable.game_car :
                            type == 2 ? R.drawable.car2 :
                                    type == 3 ? R.drawable.car3 :
                                            type == 4 ? R.drawable.car4 :
                                                    R.drawable.car0;
                    // The job dialog is closed and the car is shown at its layout spot before the
                    // first reward request goes out.
                    jobDialog.dismiss();
                    car.setBackgroundResource(res);
                    car.setVisibility(View.VISIBLE);
                    selectCar = String.valueOf(type);
                    requestMoney(selectCar);
                }
            });
            jobDialog.show();
            return;
        }
        //跳转到指定的Y值,也就是滑动到多高
        mScrollview.smoothScrollBy(0, 1);
        // Each leg starts at the previous toX but at a fixed fromY equal to the previous leg's
        // toY. With screenWidth 1080, leg 2 runs from x -310 px, y 125 dp to x 20 dp, y 170 dp. No
        // branch covers 9 or above, so the stored from and to values are replayed and no dialog
        // follows.
        if (checkPoint == 1) {
            fromX = 0;
            fromY = 0;
            toX = -(screenWidth / 4) - 40;
            toY = UiUtil.dip2px(125);
        } else if (checkPoint == 2) {
            fromX = toX;
            fromY = UiUtil.dip2px(125);
            toX = UiUtil.dip2px(20);
            toY = UiUtil.dip2px(170);
        } else if (checkPoint == 3) {
            fromX = toX;
            fromY = UiUtil.dip2px(170);
            toX = -(screenWidth / 2);
            toY = UiUtil.dip2px(220);
        } else if (checkPoint == 4) {
            fromX = toX;
            fromY = UiUtil.dip2px(220);
            toX = -UiUtil.dip2px(20);
            toY = UiUtil.dip2px(330);
        } else if (checkPoint == 5) {
            fromX = toX;
            fromY = UiUtil.dip2px(330);
            toX = -(screenWidth / 2);
            toY = UiUtil.dip2px(390);
        } else if (checkPoint == 6) {
            fromX = toX;
            fromY = UiUtil.dip2px(390);
            toX = -(screenWidth / 4) - 40;
            toY = UiUtil.dip2px(480);
        } else if (checkPoint == 7) {
            fromX = toX;
            fromY = UiUtil.dip2px(480);
            toX = -(screenWidth / 4);
            toY = UiUtil.dip2px(580);
        } else if (checkPoint == 8) {
            fromX = toX;
            fromY = UiUtil.dip2px(580);
            toX = UiUtil.dip2px(30);
            toY = UiUtil.dip2px(590);
        }
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
        LogUtil.d("home__tt", scrollY + "宽度" + (scrollY - screenWidth));
        // The 1000 ms duration matches the postDelayed delay below, so the task dialog appears
        // after the car stops.
        anim.setDuration(1000);//设置动画持续时间
        anim.setFillAfter(true);//设置为true，动画转化结束后被应用
        car.startAnimation(anim);
        // The Handler uses the current thread's looper, and the isFinishing check keeps dialogs
        // off a closing screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                LogUtil.d("home__tt", "postDelayed");
                if (isFinishing()) {
                    return;
                }
                // Checkpoints 1, 3, 4, 6 and 7 show a check-in dialog whose second argument runs 1
                // to 5 in that order, 2 and 5 show a video task, and 8 chains a check-in into a
                // video task. Each final callback calls requestMoney(null) to earn the wheel spin
                // without resending the vehicle.
                if (checkPoint == 1) {
                    final CheckInDialog checkDialog = new CheckInDialog(GameHomeActivity.this, 1);
                    checkDialog.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    checkDialog.show();
                } else if (checkPoint == 2) {
                    VideoTaskDialog videoDialog0 = new VideoTaskDialog(GameHomeActivity.this, 0);

                    videoDialog0.setConfirmListener(new VideoTaskDialog.VideoDialogListener() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    videoDialog0.show();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, applied after
                    // show().
                    videoDialog0.getWindow().setLayout(-1, -2);
                } else if (checkPoint == 3) {
                    final CheckInDialog checkDialog1 = new CheckInDialog(GameHomeActivity.this, 2);
                    checkDialog1.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    checkDialog1.show();
                } else if (checkPoint == 4) {
                    final CheckInDialog checkDialog2 = new CheckInDialog(GameHomeActivity.this, 3);
                    checkDialog2.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    checkDialog2.show();
                } else if (checkPoint == 5) {
                    VideoTaskDialog videoDialog1 = new VideoTaskDialog(GameHomeActivity.this, 1);
                    videoDialog1.setConfirmListener(new VideoTaskDialog.VideoDialogListener() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    videoDialog1.show();
                    videoDialog1.getWindow().setLayout(-1, -2);
                } else if (checkPoint == 6) {
                    final CheckInDialog checkDialog3 = new CheckInDialog(GameHomeActivity.this, 4);
                    checkDialog3.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    checkDialog3.show();
                } else if (checkPoint == 7) {
                    final CheckInDialog checkDialog4 = new CheckInDialog(GameHomeActivity.this, 5);
                    checkDialog4.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestMoney(null);
                        }
                    });
                    checkDialog4.show();
                } else if (checkPoint == 8) {
                    final CheckInDialog checkDialog5 = new CheckInDialog(GameHomeActivity.this, 6);
                    checkDialog5.setFinishCallback(new CheckInDialog.ClickCallback() {
                        @Override
                        public void onClick() {
                            // At checkpoint 8 the reward needs both dialogs: the video task opens
                            // only once the check-in finishes.
                            VideoTaskDialog videoDialog2 = new VideoTaskDialog(GameHomeActivity.this, 2);
                            videoDialog2.setConfirmListener(new VideoTaskDialog.VideoDialogListener() {
                                @Override
                                public void onClick() {
                                    requestMoney(null);
                                }
                            });
                            videoDialog2.show();
                            videoDialog2.getWindow().setLayout(-1, -2);
                        }
                    });
                    checkDialog5.show();
                }
            }
        }, 1000);

    }

    /**
     * Asks for the latest clock record under the tag "game_check". A positive partake value lets
     * animateCar run; otherwise a toast says either that today's task is done or, at checkPoint 9,
     * that the whole route is done.
     */
    private void requestGameCheck() {
        RequestManager.getInstance()
                .createRequestService(MarketingApi.class)
                .queryLatestClockRecord()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CheckInInfo>("game_check") {
                    @Override
                    public void onSuccess(CheckInInfo checkInInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A null reply counts as not allowed and shows the daily-done toast.
                        if(checkInInfo != null && checkInInfo.getPartake() > 0){
                            animateCar();
                        }else{
                            if(checkInInfo != null && checkInInfo.getCheckPoint() == 9){
                                UiUtil.toast("打卡活动已全部完成，感谢您的参与！");
                            }else{
                                UiUtil.toast("您今天打卡任务已完成");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Hides the loader started by the background tap, and the car does not
                        // move.
                        hideLoading();
                    }
                });
    }

}

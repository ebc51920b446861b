/*
 * Fills an inflated horizontal container with one item view per bean, tracks which child index is
 * selected, and hides the whole view when a short timer started by setData runs out. Item clicks
 * all go through one shared listener, which first forwards the click to the optional external
 * listener and then moves the highlight to the clicked child. setSelectedPosition moves the
 * highlight from code in the same way. The timer is an RxJava interval held in
 * countDownDisposable; stopCountDown and detaching from the window dispose it. The constructor
 * must inflate the layout before setData runs, because setData writes into container.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;
import com.evlevik.xgh.widget.bean.FloatingSwitchBean;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.UiUtil;
import com.lihang.ShadowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Title: 阴影view 用于悬浮nav
 */
public class FloatingSwitchView extends ShadowLayout {
    /**
     * Found by id in the inflated layout; setData adds items in order, so a child's index equals
     * its data position.
     */
    public LinearLayout container;

    public Disposable countDownDisposable;

    public View.OnClickListener externalClickListener;

    /**
     * Index of the highlighted child; setData resets it to 0 to match the first item it marks
     * selected.
     */
    public int selectedPosition = 0;

    public FloatingSwitchView(Context context) {
        super(context);
        initView();
    }

    public FloatingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_floating_switch_layout,this,true);
        container = findViewById(R.id.ll_floation);
    }

    // 子 view 共用的内部点击事件：先回调外部监听，再把被点中的 item 设为选中
    public OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The external listener runs before the selection loop, so it still sees the previous
            // selectedPosition.
            if (null != externalClickListener){
                externalClickListener.onClick(v);
            }
            if (container != null && container.getChildCount() > 0) {
                // The clicked view is matched by reference, so the stored position is its child
                // index.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof FloatingSwitchItemView){
                        if (v == view){
                            selectedPosition = i;
                            ((FloatingSwitchItemView) view).setisSelected(true);
                        }else {
                            ((FloatingSwitchItemView) view).setisSelected(false);
                        }
                    }
                }
            }
        }
    };


    // 倒计时结束后隐藏自身
    public void startCountDown() {
        // If a timer is still running, calling again does not restart it, so repeated setData
        // calls within the window do not extend the time before hiding.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            return;
        // Emits 0 to 4 at 0, 1, 2, 3 and 4 seconds; completion follows the last value, so the view
        // hides about four seconds after the call.
        countDownDisposable = Observable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtil.d("pnn", "accept = " + aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                        // observeOn comes before these callbacks, so setVisibility runs on the
                        // main thread.
                        LogUtil.d("pnn", "完成了");
                        if (FloatingSwitchView.this != null)
                            FloatingSwitchView.this.setVisibility(View.GONE);
                    }
                }).subscribe();
    }

    /**
     * Disposing skips doOnComplete, so the view stays visible; isDisposed is then true, which lets
     * a later startCountDown start a fresh timer.
     */
    public void stopCountDown() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            LogUtil.d("pnn", "停止计时");
            countDownDisposable.dispose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the interval once the view leaves the window, so it cannot fire and hide a
        // detached view.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    public void setData(List<FloatingSwitchBean> datas){
        // Items are rebuilt from scratch, and the timer starts before any are added.
        container.removeAllViews();
        selectedPosition = 0;
        startCountDown();
        // datas must be non-null; an empty list leaves the container empty, but the timer still
        // runs and hides the view.
        for (int i = 0; i < datas.size(); i++) {
            FloatingSwitchBean data = datas.get(i);
            FloatingSwitchItemView itemView = new FloatingSwitchItemView(getContext());
            // The tag stores the item's position in datas.
            itemView.setTag(i);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            itemView.setData(data);
            itemView.setPadding(UiUtil.dip2px(10.0F),0,UiUtil.dip2px(10.0F),0);
            // The first item is highlighted to match selectedPosition = 0 set above.
            if (i == 0){
                itemView.setisSelected(true);
            }else {
                itemView.setisSelected(false);
            }
            itemView.setOnClickListener(internalClickListener);
            container.addView(itemView);
        }


    }

    public void setFloatingSwitchItemViewOnClickListener(OnClickListener externalClickListener) {
        this.externalClickListener = externalClickListener;
    }

    /**
     * Updates the highlight from code without calling the external listener.
     */
    public void setSelectedPosition(int selectedPosition){
        // Because setData resets the field to 0, setSelectedPosition(0) right after setData
        // returns here and changes nothing.
        if (this.selectedPosition == selectedPosition){
            return;
        }
        this.selectedPosition = selectedPosition;
        // Out of range, for example 5 with three children, the field is stored but no highlight
        // changes; a negative value passes this check and clears every item.
        if (container != null && container.getChildCount() > selectedPosition){
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof FloatingSwitchItemView){
                    if (selectedPosition == i){
                        ((FloatingSwitchItemView) view).setisSelected(true);
                    }else {
                        ((FloatingSwitchItemView) view).setisSelected(false);
                    }
                }
            }
        }
    }
}

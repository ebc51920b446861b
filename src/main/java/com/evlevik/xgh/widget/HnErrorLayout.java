/*
 * Shows an empty or error state as an image plus a message, set either from XML attributes or at
 * runtime through showError and showErrorWithLink. In XML, a preset type index, when present,
 * takes the place of the explicit drawable, text and highlight attributes. When the highlight
 * string occurs in the message, its first occurrence is wrapped in a ClickSpan. That span calls
 * spanClickListener, which forwards the click to whatever clickableSpanListener holds at click
 * time. show and hide only toggle visibility.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.widget.span.ClickSpan;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;

/**
 * Title: 加载失败页面
 */
public class HnErrorLayout extends FrameLayout {

    public ImageView errorImage;
    public TextView contentText;
    public Context context;

    /**
     * Replaced each time a message with a highlight is shown.
     */
    public ClickSpan linkSpan;
    public OnClickListener clickableSpanListener;   //处理带链接的文本content部分 的点击事件

    /**
     * HnErrorLayout.ErrorType 空页面类型 和控件属性独立开
     */
    public enum ErrorType {
        // 网络不给力 请稍后重试
        ERROR_TYPE_NO_NETWORK(0, R.drawable.error_network, "网络不给力 请稍后重试",""),
        // 无相关搜索结果
        ERROR_TYPE_NO_SEARCH(1, R.drawable.error_search, "无相关搜索结果",""),
        // 暂无内容
        ERROR_TYPE_NO_MSG(2,  R.drawable.error_msg, "暂无内容",""),
        // 暂无动态
        ERROR_TYPE_NO_DYNAMIC(3, R.drawable.error_dynamic, "暂无动态",""),
        // 暂无粉丝
        ERROR_TYPE_NO_FANS(4, R.drawable.error_fans,"暂无粉丝",""),
        // 暂无方案 去订阅
        ERROR_TYPE_NO_SCHEME(9, R.drawable.error_scheme, "暂无方案 去订阅", "去订阅"),
        // 您还未订阅专家号哦 去订阅
        ERROR_TYPE_NO_EXPERTS(10, R.drawable.error_experts, "您还未订阅专家号哦 去订阅", "去订阅"),
        // 暂无粉丝福利
        ERROR_TYPE_NO_WELFARE(11, R.drawable.error_welfare, "暂无粉丝福利",""),
        // 暂无评论 快来抢沙发吧~
        ERROR_TYPE_NO_COMMENT(12, R.drawable.error_comment, "暂无评论 快来抢沙发吧~",""),
        // 暂无屏蔽用户
        ERROR_TYPE_NO_SHIELDING_USERS(13, R.drawable.error_shielding_users, "暂无屏蔽用户","");

        public int drawableId;
        public String tipsValue;
        /**
         * Matched by fromIndex against the XML integer; the values are 0 to 4 and 9 to 13, so they
         * are not the enum ordinals.
         */
        public int indext;//xml中配置用到的索引
        public String highlightValue;

        private ErrorType(int indext, int drawableId, String tipsValue,String highlightValue) {
            this.indext = indext;
            this.drawableId = drawableId;
            this.tipsValue = tipsValue;
            this.highlightValue = highlightValue;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public String getHighlightValue() {
            return highlightValue;
        }

        public int getIndex() {
            return indext;
        }

        public String getTipsValue() {
            return tipsValue;
        }

        /**
         * Linear search over all constants; an index with no match, such as 5, returns null.
         */
        public static ErrorType fromIndex(int index) {
            for (ErrorType value : ErrorType.values()) {
                if (value.getIndex() == index){
                    return value;
                }
            }
            return null;
        }
    }

    public HnErrorLayout(Context context) {
        // The one- and two-argument constructors chain here, so views are always inflated before
        // attributes are applied.
        this(context,null);
    }

    public HnErrorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnErrorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyAttributes writes into errorImage and contentText, so initView must run first.
        initView(context);
        applyAttributes(attrs);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.hn_error_layout,this,true);
        errorImage = findViewById(R.id.im_hnErrorImage);
        contentText = findViewById(R.id.tv_content);
    }


    private void applyAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HnErrorLayout);
        int drawableId = -1;
        String content = "";
        String highligtContent = "";
        // Attributes are read by position in the styleable: 3 is the preset type index, and -1
        // means it was not set.
        int indext = array.getInt(3,-1);
        // If the index is set but unknown, drawableId stays -1 and content stays empty, so the
        // layout's image is kept and the text is hidden.
        if (indext >= 0){
            ErrorType errorType = ErrorType.fromIndex(indext);
            if (errorType != null){
                drawableId = errorType.getDrawableId();
                content = errorType.getTipsValue();
                highligtContent = errorType.getHighlightValue();
            }
        }else {
            // Without a preset, position 2 is the drawable, 0 the text and 1 the highlight.
            drawableId = array.getResourceId(2, -1);
            content = array.getString(0);
            highligtContent = array.getString(1);
        }

        // The -1 sentinel keeps whatever image the inflated layout already shows.
        if (drawableId != -1){
            errorImage.setImageDrawable(ContextCompat.getDrawable(context,drawableId));
        }
        if (!StringUtil.isEmpty(content)){
            contentText.setVisibility(VISIBLE);
            // 这里处理文字链接效果
            if (!StringUtil.isEmpty(highligtContent) && content.contains(highligtContent)){
                SpannableStringBuilder spanstring = new SpannableStringBuilder(content);
                // The span is bound to spanClickListener rather than the caller's listener, so a
                // listener set later takes effect without rebuilding the text.
                linkSpan = new ClickSpan(context,spanClickListener);
                int start = content.indexOf(highligtContent);
                int end = start + highligtContent.length();
                spanstring.setSpan(linkSpan,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod, the TextView would not pass touches on to the span.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(spanstring);
                LogUtil.e("HnErrorLayout","start = " + start + ",end = " + end);
            }else {
                contentText.setText(content);
            }

        }else {
            contentText.setVisibility(GONE);
        }
        // Recycled only after every read, because the TypedArray cannot be used afterwards.
        array.recycle();
    }

    public void setClickableSpanListener(OnClickListener clickableSpanListener){
        this.clickableSpanListener = clickableSpanListener;
    }

    /**
     * Reads clickableSpanListener at click time, so a null listener simply ignores taps on the
     * link.
     */
    public OnClickListener spanClickListener =   new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickableSpanListener != null) {
                clickableSpanListener.onClick(v);
            }
        }
    };

    /**
     * Passing null clears any click listener set by an earlier showErrorWithLink.
     */
    public void showError(ErrorType errorType, String message) {
        showErrorWithLink(errorType,message,null,null);
    }

    public void showErrorWithLink(ErrorType errorType, String message, String highlight, OnClickListener clickListener) {
        // Overwritten even when clickListener is null.
        clickableSpanListener = clickListener;
        // errorType must be non-null, and the image is always replaced, unlike the -1 check in
        // applyAttributes.
        errorImage.setImageDrawable(ContextCompat.getDrawable(context,errorType.getDrawableId()));
        if (!StringUtil.isEmpty(message)){
            contentText.setVisibility(VISIBLE);
            if (!StringUtil.isEmpty(highlight) && message.contains(highlight)){
                SpannableStringBuilder spanstring = new SpannableStringBuilder(message);
                linkSpan = new ClickSpan(context,spanClickListener);
                int start = message.indexOf(highlight);
                int end = start + highlight.length();
                spanstring.setSpan(linkSpan,start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(spanstring);
            }else {
                contentText.setText(message);
            }
        }else {
            contentText.setVisibility(GONE);
        }
    }


    /**
     * Changes only visibility; the image and text stay as last set.
     */
    public void show(){
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }
}

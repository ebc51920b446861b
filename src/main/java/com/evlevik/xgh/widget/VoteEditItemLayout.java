/*
 * An editable vote-option row inflated from layout_edit_vote_item, with a content text, an arrow,
 * a delete area and a selection icon. It reads no attributes: hint and text are both empty at
 * construction, so the content view starts with whatever the layout defines. setDel must come
 * before setDelOnClick, because the delete listener is attached only while deletable is true.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

public class VoteEditItemLayout extends FrameLayout {
    public int arrowVisibility = View.VISIBLE;
    public String hint = "";
    public String text = "";
    public int textColor = Color.parseColor("#15161f");
    public TextView contentView;

    public String placeholder;
    public View contentLayout;
    public boolean deletable;
    public View deleteView;
    public ImageView selectIcon;


    public void setDel(boolean del){
        deletable=del;
    }

    public void setDelOnClick(View.OnClickListener listener) {
        // When deletable is false, or the delete area is missing, no listener is attached and a
        // toast is shown at once, at the time of the call rather than on a click. A listener that
        // is already attached stays attached.
        if (deleteView != null&&deletable) {
            deleteView.setOnClickListener(listener);
        }else {
            UiUtil.toast("默认2个选项");
        }
    }
    public String getText() {
        return contentView.getText().toString();
    }

    public void setHint(String hint) {
        this.hint = hint;
        contentView.setHint(hint);
    }
    public void setText(String s) {
        contentView.setText(StringUtil.getString(s));
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_edit_vote_item, this, false);
        // arrowVisibility is still VISIBLE at this point, and changing the field later does not
        // affect the arrow.
        layout.findViewById(R.id.iv_arrow).setVisibility(arrowVisibility);
        deleteView = layout.findViewById(R.id.del_rl);
        selectIcon = layout.findViewById(R.id.select_iv);
        addView(layout);
        contentView = layout.findViewById(R.id.item_content);
        // Both fields are empty during construction, so these two branches are skipped; setHint
        // and setText set the views later.
        if (!StringUtil.isEmpty(hint)) contentView.setHint(hint);
        if (!StringUtil.isEmpty(text)) contentView.setText(text);
        contentLayout = layout.findViewById(R.id.ll_content);

    }

    public VoteEditItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public VoteEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteEditItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}

/*
 * A row for a linked account that shows a label, either a bind button or a bound marker, and a
 * relation text. The relation text holds the nickname when bound and "未绑定" otherwise. The state is
 * set once from the UserInfoBTItemLayout attributes in initAttributes and can then be changed with
 * setIsBind and setNikeName.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

public class UserInfoRightBtItemLayout extends FrameLayout {
  public final int textColor = Color.parseColor("#15161f");
  public TextView labelView;
  public TextView bindButton;
  public TextView boundView;
  public TextView relationView;
  public String label;
  public String nikeName;
  public boolean bound;

  public UserInfoRightBtItemLayout(@NonNull Context context) {
    this(context, null);
  }

  public UserInfoRightBtItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserInfoRightBtItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  public void setIsBind(Boolean isBind) {
    // isBind is a boxed Boolean, so passing null throws a NullPointerException on unboxing.
    if (isBind) {
      bindButton.setVisibility(GONE);
      boundView.setVisibility(VISIBLE);
      relationView.setText(nikeName);
    }else {
      bindButton.setVisibility(VISIBLE);
      boundView.setVisibility(GONE);
      relationView.setText("未绑定");
    }
  }

  public void setNikeName(String nikeName) {
    this.nikeName = nikeName;
    // Writes the name into relationView whatever the binding state is, so the order of calls
    // matters: a setIsBind(false) afterwards puts the unbound text back, and a setIsBind(true)
    // shows the stored name.
    relationView.setText(nikeName);
  }

  public void setLabelText(String text) {
    labelView.setText(text);
  }

  public void setLabelTextColor(int color) {
    labelView.setTextColor(color);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UserInfoBTItemLayout);
    this.label = arr.getString(1);
    this.nikeName = arr.getString(2);
    // The default passed is the field's current value, false, so a row without the attribute
    // starts unbound.
    this.bound = arr.getBoolean(0, bound);
    if (label == null) label = "";
    arr.recycle();
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout = inflater.inflate(R.layout.layout_user_third_info_item, this, false);
    labelView = layout.findViewById(R.id.tv_label);
    bindButton = layout.findViewById(R.id.btn_Bind);
    boundView = layout.findViewById(R.id.has_Bind);
    relationView = layout.findViewById(R.id.relation_type);
    labelView.setText(label);
    addView(layout);

    // Same two branches as setIsBind, so the state read from the attributes and the state set at
    // runtime look the same.
    if (bound) {
      bindButton.setVisibility(GONE);
      boundView.setVisibility(VISIBLE);
      relationView.setText(nikeName);
    }else {
      bindButton.setVisibility(VISIBLE);
      boundView.setVisibility(GONE);
      relationView.setText("未绑定");
    }
  }
}

/*
 * Connects the activity's annotated fields to views under a given root and routes clicks on four
 * of them to the activity's onClick. The constructor that takes only the activity uses its
 * window's decor view as that root. unbind clears every field it set and removes the four
 * listeners; a second call throws because target is already null.
 */
package com.evlevik.xgh.userinfo.minesetting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevik.xgh.R;

public class PersonalForgetPwdActivity_ViewBinding implements Unbinder {
    public PersonalForgetPwdActivity target;

    /**
     * Kept so unbind can detach the listeners from the same view objects.
     */
    public View btnNextView;
    public View msgCodeView;
    public View imgPwdShowView;
    public View imgPwdConfirmView;

    @UiThread
    public PersonalForgetPwdActivity_ViewBinding(PersonalForgetPwdActivity target) {
        // Looks up views in the whole window, so the layout must already be set; the activity
        // binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalForgetPwdActivity_ViewBinding(final PersonalForgetPwdActivity target, View view) {
        this.target = target;
        // The findRequiredView variants throw when an id is absent, quoting the field name in the
        // message.
        target.layPasswordSetting = Utils.findRequiredViewAsType(view, R.id.lay_password_setting, "field 'layPasswordSetting'", LinearLayout.class);
        target.layVerification = Utils.findRequiredView(view, R.id.lay_older_verification, "field 'layVerification'");
        View btn_next = Utils.findRequiredView(view, R.id.btn_goto_next, "field 'btnNext' and method 'onClick'");
        // castView checks the view's type and throws with the field name if it is not a Button.
        target.btnNext = Utils.castView(btn_next, R.id.btn_goto_next, "field 'btnNext'", Button.class);
        this.btnNextView = btn_next;
        // A DebouncingOnClickListener ignores a click that follows the previous one too closely,
        // so a quick double tap does not submit twice.
        btn_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View msgCode = Utils.findRequiredView(view, R.id.tv_older_msg_code, "field 'msgCode' and method 'onClick'");
        target.msgCode = Utils.castView(msgCode, R.id.tv_older_msg_code, "field 'msgCode'", TextView.class);
        this.msgCodeView = msgCode;
        msgCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.editCode = Utils.findRequiredViewAsType(view, R.id.older_phone_code, "field 'editCode'", EditText.class);
        target.editConfirm = Utils.findRequiredViewAsType(view, R.id.edit_pwd_confirm, "field 'editConfirm'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);

        View imgPwdShow = Utils.findRequiredView(view, R.id.img_pwd_show, "field 'imgPwdShow' and method 'onClick'");
        target.imgPwdShow = Utils.castView(imgPwdShow, R.id.img_pwd_show, "field 'imgPwdShow'", CheckBox.class);
        this.imgPwdShowView = imgPwdShow;
        imgPwdShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View imgPwdConfirm = Utils.findRequiredView(view, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm' and method 'onClick'");
        target.imgPwdConfirm = Utils.castView(imgPwdConfirm, R.id.img_pwd_confirm_show, "field 'imgPwdConfirm'", CheckBox.class);
        this.imgPwdConfirmView = imgPwdConfirm;
        imgPwdConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.errorTips = Utils.findRequiredViewAsType(view, R.id.error_tips, "field 'errorTips'", TextView.class);
        target.typeTitle = Utils.findRequiredViewAsType(view, R.id.type_title, "field 'typeTitle'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(view, R.id.older_phone_tv, "field 'userPhone'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalForgetPwdActivity target = this.target;
        // Guards against unbinding twice: target is nulled next, so any later call trips this
        // check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layPasswordSetting = null;
        target.layVerification = null;
        target.btnNext = null;
        target.msgCode = null;
        target.editCode = null;
        target.editConfirm = null;
        target.editPwd = null;
        target.imgPwdShow = null;
        target.imgPwdConfirm = null;
        target.errorTips = null;
        target.typeTitle = null;
        target.userPhone = null;

        // Listeners are removed through the stored views, since the activity's fields were nulled
        // above.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        msgCodeView.setOnClickListener(null);
        msgCodeView = null;
        imgPwdShowView.setOnClickListener(null);
        imgPwdShowView = null;
        imgPwdConfirmView.setOnClickListener(null);
        imgPwdConfirmView = null;
    }
}

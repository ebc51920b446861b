/*
 * Bottom-anchored comment input dialog that opens the soft keyboard when shown and reports the
 * typed text to a CommitListener. onCreate sets the layout, binds the views and stretches the
 * window to full width at the screen bottom before filling in the hint, so initInput and dismiss
 * rely on the binding done there.
 */
package com.evlevik.xgh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.HnKeybordS;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.common.utils.UiUtil;

/**
 * 评论dialog
 */
public class InputCommentDialog extends Dialog {
    private String replyTo;
    /**
     * Mode 2 is a reply and shows the reply-to name in the hint; any other value shows the
     * refusal-reason hint.
     */
    private int mode = 1;
    private CommitListener listener;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    Context context;

    public InputCommentDialog(@NonNull Context context, String replyTo, int mode) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        this.replyTo = replyTo;
        this.mode = mode;
    }

    private void initInput() {
        edtComment.setHint(mode == 2 ? String.format("回复%s：", StringUtil.getString(replyTo)) : "在这里填写拒绝原因");
        // The keyboard is requested after a 100ms delay, giving the dialog window time to appear
        // and take focus.
        edtComment.postDelayed(() ->
                UiUtil.showKeyboard(edtComment), 100);
    }

    @Override
    public void dismiss() {
        // The context passed in must be an Activity, since closing the keyboard casts it. The
        // close runs 100ms later on edtComment's queue, while the dialog itself is dismissed at
        // once.
        edtComment.postDelayed(() -> HnKeybordS.closeSoftKey((Activity) context), 100);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_comment_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(true);
        initInput();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                // Empty input shows a toast and keeps the dialog open; a non-empty commit reaches
                // the listener but does not dismiss the dialog here.
                if (StringUtil.isEmpty(edtComment)) {
                    UiUtil.toast("请填写拒绝原因");
                    return;
                }
                if (listener != null) {
                    listener.onCommit(edtComment.getText().toString());
                }
                break;
        }
    }

    public void setCommitListener(CommitListener listener) {
        this.listener = listener;
    }

    public interface CommitListener {
        void onCommit(String content);
    }
}

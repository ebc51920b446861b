/*
 * Shows a message with an optional title, body text and two labelled buttons, and reports taps to
 * a MessageListener. The shorter constructor and factory store their second argument as the body
 * and leave the title null. Views are wired in onCreate. Cancel dismisses before it notifies, so
 * an onConfirm that should close the dialog has to call dismiss itself. Back closes the dialog and
 * then calls onCancel, and outside taps are ignored.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;

public class MessageDialog extends Dialog {
    public Context context;
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public TextView titleView;
    public TextView contentView;
    public MessageListener listener;

    /**
     * The first parameter is the Context. The second becomes the body text, and the title stays
     * null.
     */
    public MessageDialog(@NonNull Context content, String title, String cancelText, String confirmText,
                         MessageListener listener) {
        super(content, R.style.WidgetDialog);
        this.context = content;
        this.content = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        // Outside taps do nothing, so only cancel, back or the caller can close this dialog.
        setCanceledOnTouchOutside(false);
    }

    public interface MessageListener {
        void onConfirm();

        void onCancelClick();

        void onCancel();
    }

    /**
     * With four texts the second is the body. The five-text overload takes title and body
     * separately.
     */
    public static MessageDialog create(@NonNull Context context, String content, String cancelText, String confirmText,
                                       MessageListener listener) {
        return new MessageDialog(context, content, cancelText, confirmText, listener);
    }

    public static MessageDialog create(@NonNull Context context, String title, String content, String cancelText, String confirmText,
                                       MessageListener listener) {
        return new MessageDialog(context, title, content, cancelText, confirmText, listener);
    }

    public MessageDialog(@NonNull Context content, String title, String contentText, String cancelText, String confirmText,
                         MessageListener listener) {
        super(content, R.style.WidgetDialog);
        this.context = content;
        this.title = title;
        this.content = contentText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        TextView cancelButton = findViewById(R.id.btn_quit);
        TextView confirmButton = findViewById(R.id.btn_ok);
        // With an empty title the view is left as inflated and stays visible. Only a non-empty
        // title replaces its text.
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        }
        contentView.setText(StringUtil.getString(content));
        cancelButton.setText(StringUtil.getString(cancelText));
        confirmButton.setText(StringUtil.getString(confirmText));
        // Dismiss first, then tell the listener.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (null != listener) {
                listener.onCancelClick();
            }
        });
        // the confirm button leaves the dialog open
        confirmButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onConfirm();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super closes the dialog, since it stays cancelable, and onCancel then follows.
        super.onBackPressed();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_layout);
        initViews();
    }

    /**
     * Null until onCreate has run on the first show.
     */
    public TextView getContentView() {
        return contentView;
    }
}

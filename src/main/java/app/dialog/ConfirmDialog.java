/*
 * Shows a confirmation with an optional title, body text and two labelled buttons, and reports the
 * choice to a ConfirmListener. There are two constructor and factory pairs. The shorter one stores
 * its second argument as the body and leaves the title null, so the title view is hidden. Views
 * are wired in onCreate. Buttons dismiss before they notify, back closes the dialog and then calls
 * onCancel, and an outside tap closes it without any listener call.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevik.xgh.R;
import com.dalvetro.common.utils.StringUtil;

public class ConfirmDialog extends Dialog {
    public Context context;
    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public TextView titleView;
    public TextView contentView;
    public ConfirmListener listener;

    /**
     * The first parameter is the Context. The second is stored as the body text, not the title, so
     * the title stays null.
     */
    public ConfirmDialog(@NonNull Context content, String title, String cancelText, String confirmText,
                         ConfirmListener listener) {
        super(content, R.style.WidgetDialog);
        this.context = content;
        this.content = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        // Outside taps close the dialog through the framework's cancel path, which is not routed
        // to the listener here.
        setCanceledOnTouchOutside(true);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancelClick();

        void onCancel();
    }

    /**
     * With four texts the second is the body. The five-text overload below takes title and body
     * separately.
     */
    public static ConfirmDialog create(@NonNull Context context, String content, String cancelText, String confirmText,
                                       ConfirmListener listener) {
        return new ConfirmDialog(context, content, cancelText, confirmText, listener);
    }

    public static ConfirmDialog create(@NonNull Context context, String title, String content, String cancelText, String confirmText,
                                       ConfirmListener listener) {
        return new ConfirmDialog(context, title, content, cancelText, confirmText, listener);
    }

    public ConfirmDialog(@NonNull Context content, String title, String contentText, String cancelText, String confirmText,
                         ConfirmListener listener) {
        super(content, R.style.WidgetDialog);
        this.context = content;
        this.title = title;
        this.content = contentText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        TextView cancelButton = findViewById(R.id.btn_quit);
        TextView confirmButton = findViewById(R.id.btn_ok);
        // A null or empty title sets the view to GONE so it takes no space. Otherwise it is shown
        // with the text.
        if (StringUtil.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        contentView.setText(StringUtil.getString(content));
        cancelButton.setText(StringUtil.getString(cancelText));
        confirmButton.setText(StringUtil.getString(confirmText));
        // Dismissal runs before the listener, so the listener sees the dialog already closed.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (null != listener) {
                listener.onCancelClick();
            }
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (null != listener) {
                listener.onConfirm();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super closes the dialog, since it stays cancelable, and onCancel then runs after it.
        super.onBackPressed();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_jy_layout);
        initViews();
    }

    /**
     * Null until the dialog has been shown once and onCreate has run.
     */
    public TextView getContentView() {
        return contentView;
    }
}

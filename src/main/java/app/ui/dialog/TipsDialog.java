/*
 * A two-button tips dialog that reports its outcome through a Listener. The OK and share buttons
 * dismiss it and then call onOk or onShare, and the back key calls onCancel.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevik.xgh.R;

public class TipsDialog extends Dialog {
    public TextView titleView;

    public Context   context;
    public Listener  listener;
    public String    title;
    public String    content;

    public String    okLabel;
    public String    shareLabel;

    /**
     * Outside touches cancel the dialog without calling the listener.
     */
    public TipsDialog(@NonNull Context context, Listener listener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.listener = listener;
        setCanceledOnTouchOutside(true);
    }


    /**
     * Each click dismisses before notifying the listener, and a null listener simply closes the
     * dialog.
     */
    private void setupButtons() {
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView btnWechat = findViewById(R.id.btn_wechat);
        btnOk.setOnClickListener(view -> {
            dismiss();
            if (null != listener) {
                listener.onOk();
            }
        });
        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) {
                    listener.onShare();
                }
            }
        });
    }

    /**
     * super is not called, so the back key does not close the dialog, and the listener must
     * dismiss it.
     */
    @Override
    public void onBackPressed() {
        if (null != listener) {
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setupButtons looks up these views.
        setContentView(R.layout.dialog_tips2_layout);
        setupButtons();
    }

    public static TipsDialog create(@NonNull Context context, Listener listener) {
        TipsDialog dialog = new TipsDialog(context, listener);
        return dialog;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public interface Listener {
        void onOk();
        void onCancel();
        void onShare();
    }

}

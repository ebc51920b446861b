/*
 * Dialog that prompts for an app update. It shows the version line and the notes passed to the
 * constructor, labels the confirm button by whether the update is already downloaded, and hides
 * cancel for forced updates. Both buttons dismiss the dialog first and then call the optional
 * listener, so the listener runs while the dialog is already closing.
 */
package com.evlevik.xgh.common.update;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlevik.xgh.R;

/**
 * 版本更新提示框：显示新版本号和更新说明。silent 为 true 时新版本已在后台下载完成，按钮为“立即安装”。
 * 强制更新时不显示取消按钮。
 */
public class UpdateInfoDialog extends Dialog {

    /**
     * One method per button: click() for confirm, cancel() for cancel.
     */
    public interface ClickListener {
        void cancel();

        void click();
    }

    public final String version;
    public final String note;
    public final ClickListener listener;
    public final boolean silent;
    public final boolean isForceUpdate;

    /**
     * All values are final and fixed before show(), because onCreate reads them when the dialog is
     * first shown.
     */
    public UpdateInfoDialog(Activity activity, String version, String note, ClickListener listener, boolean silent, boolean isForceUpdate) {
        super(activity);
        this.version = version;
        this.note = note;
        this.listener = listener;
        this.silent = silent;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_info);
        ((TextView) findViewById(R.id.update_version)).setText(getContext().getString(R.string.update_new_version, version));
        ((TextView) findViewById(R.id.update_note)).setText(note);
        TextView ok = findViewById(R.id.update_ok);
        ok.setText(getContext().getString(silent ? R.string.update_install_now : R.string.update_now));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.click();
                }
            }
        });
        TextView cancel = findViewById(R.id.update_cancel);
        // GONE rather than INVISIBLE, so in a forced update confirm is the only visible action.
        cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }
}

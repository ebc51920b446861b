package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalvetro.base.R;

/**
 * Shows progress_dialog in the Dialog_ContentOverlay style. Cancelling keeps the plain Dialog
 * default.
 */
public class LoadingDialog extends Dialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
    }

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Dialog_ContentOverlay);
    }

}

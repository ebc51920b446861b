/*
 * Shows a dialog with a percentage progress bar and a tip message. Both static factories reach the
 * four-argument constructor, which only stores the message and sets the cancel flags. onCreate
 * inflates the layout, finds the BGAProgressBar and writes the message. After that, setProgress
 * can update the bar.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.dalvetro.base.R;
import com.dalvetro.widget.progressbar.BGAProgressBar;

public class PercentProgressDialog extends Dialog {

    /**
     * Null until onCreate runs; setProgress reads it.
     */
    public BGAProgressBar progressBar;

    /**
     * Cancelability comes from the caller, and a progress of 0 is passed on.
     */
    public static PercentProgressDialog createWithMessage(@NonNull Context context, String message,
                                                          boolean cancelable) {
        return new PercentProgressDialog(context, 0, message, cancelable);
    }

    /**
     * Always cancelable, so the back key can close it, but a touch outside cannot.
     */
    public static PercentProgressDialog createCancelable(@NonNull Context context, int progress,
                                                         String message) {
        boolean cancelable = true;
        PercentProgressDialog progressDialog = new PercentProgressDialog(context, progress, message, cancelable);
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_percent_progress);
        progressBar = findViewById(R.id.progress);
        // Makes the bar non-clickable.
        progressBar.setClickable(false);
        TextView tvTip = findViewById(R.id.tv_tip);
        // Uses the message stored by the constructor, which is "" when null was given.
        tvTip.setText(message);
    }


    public String message;

    /**
     * setCanceledOnTouchOutside(false) runs after setCancelable, so outside touches never cancel,
     * even when cancelable is true.
     */
    public PercentProgressDialog(Context context, int progress, String message, boolean cancelable) {
        super(context, R.style.WidgetDialog);
        this.message = null == message ? "" : message;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Calling this before the dialog is created throws, because progressBar is still null.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * These constructors marked deprecated call super and then always throw; use the static
     * factories instead.
     */
    @Deprecated
    public PercentProgressDialog(@NonNull Context context) {
        super(context);
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }

    @Deprecated
    public PercentProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }

    @Deprecated
    public PercentProgressDialog(@NonNull Context context, boolean cancelable,
                                 @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        throw new RuntimeException("u can't new instance, do call static method createXXX");
    }

}

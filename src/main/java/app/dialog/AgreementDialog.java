/*
 * Shows a modal agreement prompt with a title, body text, cancel and confirm buttons, and an
 * optional footer in which two bracketed phrases act as links to web pages. The constructor only
 * stores the texts and the listener. Views are looked up and wired in onCreate, so they exist only
 * after the dialog is first shown. Both buttons dismiss the dialog before they notify the
 * listener, while the back key notifies without dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.home.cache.LinkTextUtil;
import app.widget.span.ClickSpan;

import com.evlevik.xgh.R;
import com.evlevik.xgh.webview.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtil;

public class AgreementDialog extends Dialog {

    /**
     * Used for the footer string, for the link colour and to start the web page activity.
     */
    public Context context;
    public String title;
    public String content;
    public TextView contentView;
    public AgreementListener listener;
    public String footerText,extraText;
    /**
     * The first parameter is the Context despite its name. Outside taps are ignored, so only the
     * buttons, or a listener reacting to back, can close the dialog.
     */
    public AgreementDialog(@NonNull Context content, String title, String contentText, AgreementListener listener) {
        super(content, R.style.WidgetDialog);
        this.context = content;
        this.title = title;
        this.content = contentText;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * onConfirm and onCancelClick arrive after a button press, with the dialog already dismissed.
     * onCancel comes from the back key while the dialog is still showing.
     */
    public interface AgreementListener {
        void onConfirm();

        void onCancelClick();

        void onCancel();
    }

    public static AgreementDialog create(@NonNull Context context, String title,String content,
                                         AgreementListener listener) {
        return new AgreementDialog(context, title,content, listener);
    }


    private void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        TextView cancelButton = findViewById(R.id.btn_cancel);
        TextView footerView=findViewById(R.id.tv_agreement);
        TextView confirmButton = findViewById(R.id.btn_ok);
        titleView.setText(StringUtil.getString(title));
        contentView.setText(StringUtil.getString(content));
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
        // The layout may lack this view, in which case the link footer is skipped entirely.
        if(footerView!=null) {
            String[] spans={"《用户协议》","《隐私条款》"};
            LinkTextUtil.setLinkTexts(context, footerView, R.color.color_activity_blue_bg, context.getString(R.string.agreement_content_bottom), spans, new ClickSpan.ClickSpanListener() {
                @Override
                public void onSpanClick(int position) {
                    // position is the index into spans: 0 opens the first fixed page and 1 the
                    // second, both with the title flag set. Any other index does nothing.
                    switch (position){
                        case 0:
                            context.startActivity(BaseWebViewActivity.createIntentWithTitleFlag(context, "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=14", true));
                            break;
                        case 1:
                            context.startActivity(BaseWebViewActivity.createIntentWithTitleFlag(context, "https://portal.example/laborBackend/activitydeploy/activityDeploy/getTinyMCEHtml?configurationType=15", true));
                            break;
                    }
                }
            });
        }
    }

    /**
     * super is not called, so back leaves the dialog open and the listener must dismiss it if it
     * should close.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_tips_layout);
        initViews();
    }



    /**
     * Null until onCreate has run, which is before the first show.
     */
    public TextView getContentView() {
        return contentView;
    }
}

/*
 * Makes parts of a TextView's text clickable. Each method puts a ClickSpan over the first
 * occurrence of the link text and sets LinkMovementMethod, which is what passes touches on to the
 * spans. Empty content or a null link argument returns without touching the view. Any exception
 * during setup falls back to showing the plain content.
 */
package app.home.cache;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.widget.span.ClickSpan;

public class LinkTextUtil {

    public static void setLinkText(Context context, TextView textView, String content, String linkText, View.OnClickListener listener) {
        if(TextUtils.isEmpty(content) || linkText == null){
            return;
        }
        try{
            // indexOf returns -1 when linkText is absent, and setSpan then throws for the negative
            // start. The catch then shows the content with no link.
            int start = content.indexOf(linkText);
            int end = start + linkText.length();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ClickSpan(context, listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }catch (Exception e){
            textView.setText(content);
        }
    }

    public static void setLinkTextWithColor(Context context, TextView textView, int textColor, String content, String linkText, View.OnClickListener listener) {
        if(TextUtils.isEmpty(content) || linkText == null){
            return;
        }
        try{
            int start = content.indexOf(linkText);
            int end = start + linkText.length();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ClickSpan(context, listener, textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Alpha 00 makes the highlight fully transparent, so a pressed link shows no
            // background.
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }catch (Exception e){
            textView.setText(content);
        }
    }

    public static void setLinkTexts(Context context, TextView textView, int textColor, String content, String[] linkTexts, ClickSpan.ClickSpanListener listener) {
        if(TextUtils.isEmpty(content) || linkTexts == null || linkTexts.length == 0){
            return;
        }
        try{
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            for(int i = 0; i < linkTexts.length; i++) {
                // Only the first occurrence of each entry gets a span, and its index i is passed
                // to ClickSpan along with the listener. If any entry is missing, the whole call
                // falls back to plain text, and spans already added are lost.
                int start = content.indexOf(linkTexts[i]);
                int end = start + linkTexts[i].length();
                style.setSpan(new ClickSpan(context, listener, textColor, i), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }catch (Exception e){
            textView.setText(content);
        }
    }
}

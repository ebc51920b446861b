/*
 * Holds up to six typed digits and shows one dot per digit as a password mask. appendDigit and
 * deleteDigit show or hide the dot matching the buffer length, and appendDigit calls the
 * InputFinishedListener when the sixth digit arrives. clear empties the buffer and hides every
 * dot. The constructor inflates the six-dot layout and adds it as a full-size child.
 */
package com.evlevik.xgh.pay.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evlevik.xgh.R;

public class PayEditTextLayout extends LinearLayout {

    /**
     * dotN is made visible when the Nth digit is added and hidden when that digit is removed.
     */
    public View dot1;
    public View dot2;
    public View dot3;
    public View dot4;
    public View dot5;
    public View dot6;
    public LinearLayout dotContainer;

    /**
     * Never longer than six characters, because appendDigit ignores digits beyond that.
     */
    public StringBuilder inputBuffer;

    public InputFinishedListener inputFinishedListener;
    public Context context;

    public PayEditTextLayout(Context context) {
        this(context, null);
    }

    public PayEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayEditTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added with MATCH_PARENT params so it fills this
        // layout.
        View view = inflate(context, R.layout.layout_pay_edit_view, null);
        dot1 = view.findViewById(R.id.tv_pay1);
        dot2 = view.findViewById(R.id.tv_pay2);
        dot3 = view.findViewById(R.id.tv_pay3);
        dot4 = view.findViewById(R.id.tv_pay4);
        dot5 = view.findViewById(R.id.tv_pay5);
        dot6 = view.findViewById(R.id.tv_pay6);
        dotContainer = view.findViewById(R.id.root);
        inputBuffer = new StringBuilder();
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void appendDigit(String digit) {
        // Digits beyond six are dropped, so after completion typing does nothing until deleteDigit
        // or clear.
        if (inputBuffer != null && inputBuffer.length() < 6) {
            inputBuffer.append(digit);
            // The new length picks the dot to show: going from 2 to 3 digits shows dot3.
            if (inputBuffer.length() == 1){
                dot1.setVisibility(VISIBLE);
            } else if (inputBuffer.length() == 2){
                dot2.setVisibility(VISIBLE);
            } else if (inputBuffer.length() == 3){
                dot3.setVisibility(VISIBLE);
            } else if (inputBuffer.length() == 4){
                dot4.setVisibility(VISIBLE);
            } else if (inputBuffer.length() == 5){
                dot5.setVisibility(VISIBLE);
            } else if (inputBuffer.length() == 6){
                dot6.setVisibility(VISIBLE);
                // Only reaching six digits triggers the listener, which receives the whole entry,
                // for example "123456".
                if (inputFinishedListener != null) {
                    if (inputBuffer != null && inputBuffer.toString().length() == 6) {
                        inputFinishedListener.onInputFinished(inputBuffer.toString());
                    }
                }
            }

        }
    }

    public void deleteDigit() {
        // On an empty buffer nothing happens.
        if (inputBuffer != null && inputBuffer.length() > 0) {
            // The dot is chosen from the length before removal: with 3 digits, dot3 is hidden and
            // the buffer drops to 2.
            if (inputBuffer.length() == 1){
                dot1.setVisibility(INVISIBLE);
            } else if (inputBuffer.length() == 2){
                dot2.setVisibility(INVISIBLE);
            } else if (inputBuffer.length() == 3){
                dot3.setVisibility(INVISIBLE);
            } else if (inputBuffer.length() == 4){
                dot4.setVisibility(INVISIBLE);
            } else if (inputBuffer.length() == 5){
                dot5.setVisibility(INVISIBLE);
            } else if (inputBuffer.length() == 6){
                dot6.setVisibility(INVISIBLE);
            }
            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        }
    }

    public String getText() {
        // Returns the digits typed so far, from zero up to six.
        return inputBuffer == null ? null : inputBuffer.toString();
    }

    public void setOnInputFinishedListener(InputFinishedListener l) {
        this.inputFinishedListener = l;
    }

    public interface InputFinishedListener {
        void onInputFinished(String text);
    }

    //输错密码，刷新清除密码
    public void clear() {
        // Replaces the buffer and hides all six dots, so the next appendDigit starts again at
        // dot1; the listener is not called.
        inputBuffer = new StringBuilder();
        dot1.setVisibility(INVISIBLE);
        dot2.setVisibility(INVISIBLE);
        dot3.setVisibility(INVISIBLE);
        dot4.setVisibility(INVISIBLE);
        dot6.setVisibility(INVISIBLE);
        dot5.setVisibility(INVISIBLE);
    }
}

/*
 * Custom numeric keypad that turns button taps into KeyListener calls. The key layout is inflated
 * into this view in onFinishInflate, which the framework calls only after inflating this view from
 * XML, so the buttons and their click handling exist only for instances declared in XML. onClick
 * maps the tapped view to a key id and text and forwards them to the listener set through
 * setOnClickKeyboardListener.
 */
package com.evlevik.xgh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlevik.xgh.R;

public class KeyboardScanLayout extends FrameLayout implements View.OnClickListener {
    //保留 Context 的引用
    private final Context context;

    private TextView num0Button;

    private TextView num1Button;

    private TextView num2Button;

    private TextView num3Button;

    private TextView num4Button;

    private TextView num5Button;

    private TextView num6Button;

    private TextView num7Button;

    private TextView num8Button;

    private TextView num9Button;

    private TextView payButton;

    private TextView pointButton;

    private View deleteButton;

    protected String[] labels;
    private KeyListener listener;

    public KeyboardScanLayout(Context context) {
        this(context, null);
    }

    public KeyboardScanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardScanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void refresh() {
        // Only requests a new layout pass; key labels and listeners are left as they are.
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before a listener is set are dropped.
        if (view == null || listener == null) return;
        int id = view.getId();
        // Delete is reported as id -1 with the text "delete". Every other key uses id 0: pay is
        // sent as "pay", and digits or the point are sent as the button's own text. For example, a
        // tap on a key labelled 7 gives (0, "7").
        if (id == R.id.delete_btn) {
            listener.onKey(-1, "delete");
        } else {
            TextView btn = (TextView) view;
            if (btn != null && btn.getText() != null) {
                String txt = btn.getText().toString();
                listener.onKey(0, view.getId() == R.id.pay_btn ? "pay" : txt);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as the root attaches the inflated keys as children of this layout, so view
        // is this layout and the lookups below search its new children.
        View view = inflate(context, R.layout.view_keyboard, this);
        num0Button = (TextView) view.findViewById(R.id.num_0);
        num1Button = (TextView) view.findViewById(R.id.num_1);
        num2Button = (TextView) view.findViewById(R.id.num_2);
        num3Button = (TextView) view.findViewById(R.id.num_3);
        num4Button = (TextView) view.findViewById(R.id.num_4);
        num5Button = (TextView) view.findViewById(R.id.num_5);
        num6Button = (TextView) view.findViewById(R.id.num_6);
        num7Button = (TextView) view.findViewById(R.id.num_7);
        num8Button = (TextView) view.findViewById(R.id.num_8);
        num9Button = (TextView) view.findViewById(R.id.num_9);
        payButton = (TextView) view.findViewById(R.id.pay_btn);
        deleteButton = view.findViewById(R.id.delete_btn);
        pointButton = (TextView) view.findViewById(R.id.num_point);
        num0Button.setOnClickListener(this);
        num1Button.setOnClickListener(this);
        num2Button.setOnClickListener(this);
        num3Button.setOnClickListener(this);
        num4Button.setOnClickListener(this);
        num5Button.setOnClickListener(this);
        num6Button.setOnClickListener(this);
        num7Button.setOnClickListener(this);
        num8Button.setOnClickListener(this);
        num9Button.setOnClickListener(this);
        payButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
    }


    public void setOnClickKeyboardListener(KeyListener listener) {
        this.listener = listener;
    }

    public interface KeyListener {
        void onKey(int keyId, String keyText);
    }
}

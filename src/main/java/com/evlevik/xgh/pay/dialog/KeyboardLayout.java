/*
 * Draws a keypad as a grid of key cells from a string array and reports each tap as its position
 * and label. The grid layout is inflated into this view in onFinishInflate, and keyAdapter builds
 * one cell per entry of keys. Position 11 uses a delete layout; every other position is a text
 * cell labelled with its key string, and blank keys get the same background color as the delete
 * cell. setKeyboardKeys supplies the array and setOnClickKeyboardListener the receiver; taps are
 * forwarded only when both are set.
 */
package com.evlevik.xgh.pay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevik.xgh.R;

public class KeyboardLayout extends FrameLayout {

    /**
     * May be null until setKeyboardKeys; the adapter and the click handler read it on every call
     * and treat null as no keys.
     */
    public String[] keys;
    public GridView keysGrid;

    public Context keyboardContext;

    /**
     * Receiver of taps; when it is null, taps are ignored.
     */
    public KeyPressListener keyListener;

    public KeyboardLayout(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.keyboardContext = context;
    }

    /**
     * Runs after this view is inflated from XML, so keysGrid exists only from then on.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View root = View.inflate(keyboardContext, R.layout.view_keyboard_simple, this);
        keysGrid = root.findViewById(R.id.gv_keyboard);
        keysGrid.setAdapter(keyAdapter);
        keysGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check keeps a position outside the array from indexing into keys.
                if (keyListener != null && position >=0 && keys != null && position < keys.length) {
                    keyListener.onKeyPress(position, keys[position]);
                }
            }
        });
    }

    /**
     * Created with the instance, so it reads keyboardContext and keys at the moment the grid asks
     * for cells.
     */
    public BaseAdapter keyAdapter = new BaseAdapter() {

        // Position of the delete cell; it matches index 11 of the fragment's KEYBOARD_KEYS.
        private static final int DELETE_KEY_ID = 11;

        @Override
        public int getViewTypeCount() {
            // Two view types keep a recycled delete cell from being reused as a digit cell, and
            // the reverse.
            return 2;
        }

        @Override
        public int getCount() {
            return keys == null ? 0 : keys.length;
        }

        @Override
        public Object getItem(int position) {
            return keys == null || position >= keys.length ? null : keys[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // getItemId returns the position, so only position 11 gets type 1.
            if (getItemId(position) == DELETE_KEY_ID) { //最后一个叉号键
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);

            View keyItemView = convertView;
            // A recycled convertView already has the layout for its type and is reused as is.
            if (keyItemView == null) {
                if (itemViewType == 0) { //数字键
                    keyItemView = LayoutInflater.from(keyboardContext).inflate(R.layout.item_grid_keyboard, parent, false);
                } else { //删除键
                    keyItemView = LayoutInflater.from(keyboardContext).inflate(R.layout.item_grid_keyboard_delete, parent, false);
                    keyItemView.setBackgroundColor(Color.parseColor("#e2e5eb"));
                }
            }
            // 处理数据绑定
            if (itemViewType == 0) { //处理数字键数据
                if (keys != null && position < keys.length) {
                    TextView tvKey = keyItemView.findViewById(R.id.tv_keyboard_keys);
                    tvKey.setText(keys[position]);
                    // Blank labels, such as index 9, get the delete cell's background color.
                    if (TextUtils.isEmpty(keys[position])) {
                        tvKey.setBackgroundColor(Color.parseColor("#e2e5eb"));
                    }
                }
            }
            return keyItemView;
        }
    };

    /**
     * Replaces the array that the adapter and click handler read.
     */
    public void setKeyboardKeys(String[] keys) {
        this.keys = keys;
        requestLayout();
    }

    public void setOnClickKeyboardListener(KeyPressListener l) {
        this.keyListener = l;
    }

    /**
     * pos is the grid position and key the string at that index, which is empty for blank cells.
     */
    public interface KeyPressListener {
        void onKeyPress(int pos, String key);
    }
}

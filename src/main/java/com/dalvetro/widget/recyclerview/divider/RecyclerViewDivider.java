/*
 * Item decoration for vertical lists: getItemOffsets reserves size pixels below each row except
 * the last, and onDraw paints a rectangle in that space across the list's padded width. Both
 * compare the row's adapter position with the item count, so they agree on which rows get a line.
 */
package com.dalvetro.widget.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line between the rows of a vertical list, built with
 * {@code RecyclerViewDivider.with(context).color(c).size(px).build()}. No line follows the last
 * row.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private RecyclerViewDivider(@ColorInt int color, int size) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.size = size;
    }

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view with no adapter position still keeps the space; e.g. with 3 items, positions 0
        // and 1 get size pixels below them and position 2 gets none.
        if (position == RecyclerView.NO_POSITION || position < count - 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Unlike getItemOffsets, views with no adapter position get no line drawn here.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below the bottom margin and adding translationY makes the line follow rows
            // while they are being animated.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int color = Color.parseColor("#EEEEEE");
        private int size = 1;

        Builder(@NonNull Context context) {
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** Line thickness in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Each build creates a new decoration with the builder's current colour and size.
         */
        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(color, size);
        }
    }
}

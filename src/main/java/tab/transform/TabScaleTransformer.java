/*
 * Resizes tab titles while pages scroll. Every tab except the scrolled page and the next one is
 * set to the smallest size, and those two are sized from the scroll offset. Each size change runs
 * in a runnable posted to that title view.
 */
package tab.transform;

import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalvetro.widget.tablayout.SlidingTabLayoutBase;

/**
 * 缩放
 */
public class TabScaleTransformer implements OnPageScrollListener {

    private SlidingTabLayoutBase tabLayout;
    private float maxTextSize;
    private float minTextSize;

    public TabScaleTransformer(SlidingTabLayoutBase tabLayout, float maxTextSize, float minTextSize) {
        this.tabLayout = tabLayout;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
        Log.i("TabScaleTransformer", "position:" + position);
        // Equal sizes leave nothing to interpolate, so the titles are left untouched.
        if (maxTextSize == minTextSize) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i != position && i != position + 1) {
                setTabTextSize(i, 1);
            }
        }
        applyScale(position, positionOffset);
    }

    private void applyScale(int position, float positionOffset) {
        setTabTextSize(position, positionOffset);
        if (position + 1 < tabLayout.getTabCount()) {
            // 缩小的百分比
            final float scale = 1 - positionOffset;
            setTabTextSize(position + 1, scale);
        }
    }

    private void setTabTextSize(int position, final float scale) {
        final TextView textView = tabLayout.getTabTitleView(position);
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Size is max minus the range times scale, truncated to int, in pixels: with max
                // 20, min 14 and offset 0.25, the current tab gets 18.5, so 18, and the next
                // (scale 0.75) gets 15.5, so 15.
                int textSize = (int) (maxTextSize - Math.abs((maxTextSize - minTextSize) * scale));
                // getTextSize also reports pixels, so an unchanged size skips the relayout.
                if (textView.getTextSize() != textSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.requestLayout();
                }
            }
        });
    }

}

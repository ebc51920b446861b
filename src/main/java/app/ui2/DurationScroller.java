/*
 * Scroller whose four-argument startScroll uses the stored duration instead of the framework
 * default, so callers that pass no duration get the fixed one. The five-argument form still uses
 * its own argument. The Interpolator constructor keeps the 1000 ms default.
 */
package app.ui2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public int duration = 1000;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,int duration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }


}

/*
 * A horizontal row holding a small spinner and a status text, driven by HnSwipeRefreshLayout
 * through the ILoadingLayout calls. Two flags decide which text each call may show. Once
 * hasMoreData is false, startLoading and setPullEnable do nothing and reset shows the end text,
 * until setHasMoreData(true). While loading is true the pull and release prompts are ignored, and
 * reset ends the load.
 */
package core.ui.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dalvetro.base.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

/**
 * Footer that HnSwipeRefreshLayout shows under the list while pushing up to load more: "pull up
 * to load more", "release to load" once far enough, a spinner with "loading" while loading, and
 * the end text once there is no more data.
 */
public class LoadingFooter extends LinearLayout implements HnSwipeRefreshLayout.ILoadingLayout {
    private final ProgressBar progressBar;
    private final TextView statusText;
    private boolean hasMoreData = true;
    private boolean loading = false;
    @StringRes
    private int endStatusText = R.string.widget_footer_no_more;

    public LoadingFooter(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // A 50dp minimum height converted by hand: at density 3 this is 150px, and the cast drops
        // any fraction.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        statusText = new TextView(context);
        // 8dp on each side keeps the text apart from the spinner.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        statusText.setPadding(pad, 0, pad, 0);
        addView(statusText);
        // Sets the first text and hides the spinner; hasMoreData is still true here, so the pull
        // prompt shows.
        reset();
    }

    /** The text shown once setHasMoreData(false) is called. */
    public void setEndStatusText(@StringRes int statusText) {
        endStatusText = statusText;
        // The view only changes at once when the end has already been reached; otherwise the id is
        // stored for setHasMoreData(false) or reset.
        if (!hasMoreData) {
            this.statusText.setText(endStatusText);
        }
    }

    @Override
    public void startLoading() {
        // At the end no load is shown, so the spinner stays hidden.
        if (!hasMoreData) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(R.string.widget_footer_loading);
    }

    @Override
    public void reset() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        statusText.setText(hasMoreData ? R.string.widget_footer_pull : endStatusText);
    }

    @Override
    public void onPullDistance2(int distance) {
    }

    @Override
    public void setPullEnable(boolean pullEnable) {
        // pullEnable switches between the release and pull prompts as the drag crosses the
        // threshold; this is skipped while loading, so the loading text stays, and at the end, so
        // the end text stays.
        if (loading || !hasMoreData) {
            return;
        }
        statusText.setText(pullEnable ? R.string.widget_footer_release : R.string.widget_footer_pull);
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // Reaching the end also cancels any load on display.
        if (!hasMoreData) {
            loading = false;
            progressBar.setVisibility(View.GONE);
            statusText.setText(endStatusText);
        } else if (!loading) {
            statusText.setText(R.string.widget_footer_pull);
        }
    }
}

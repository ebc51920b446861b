/*
 * Turns a ToolbarConfig into an HnToolbar for an Activity. Every public entry point goes through
 * configureToolbar, which maps config fields onto a ToolbarBuilder in a fixed order: left icon,
 * title, custom item, left image or text, right icon or text, then an optional trailing more view.
 * buildToolbar finishes the builder with attach(), while createToolbarView finishes it with
 * createToolbar(). The title-only shortcuts go through buildToolbar. configureToolbar may write a
 * no-op captionClickListener back into the config it is given, so the caller's config object
 * changes.
 */
package app.toolbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalvetro.base.R;
import com.dalvetro.common.utils.StringUtil;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.dalvetro.widget.toolbar.ToolbarMoreView;

public class ToolbarHelper {

    /**
     * Looks up the string resource id through the activity's resources, then works the same as
     * createToolbarWithTitle.
     */
    public static HnToolbar createToolbarWithTitleId(Activity activity, int title) {
        return createToolbarWithTitle(activity, activity.getResources().getString(title));
    }

    public static HnToolbar createToolbarView(Activity activity, ToolbarConfig config) {
        return configureToolbar(activity, config).createToolbar();
    }

    public static HnToolbar buildToolbar(Activity activity, ToolbarConfig config) {
        return configureToolbar(activity, config).attach();
    }

    public static HnToolbar createToolbarWithTitle(Activity activity, String title) {
        ToolbarConfig config = new ToolbarConfig();
        config.title = title;
        return buildToolbar(activity, config);
    }

    /**
     * showMore is stored in config.hidden. configureToolbar adds the more view whenever hidden is
     * true, and it uses the default more image because no caption is set.
     */
    public static HnToolbar createToolbarWithTitleMore(Activity activity, String title, boolean showMore) {
        ToolbarConfig config = new ToolbarConfig();
        config.title = title;
        config.hidden = showMore;
        return buildToolbar(activity, config);
    }

    /**
     * Returns the builder unfinished, so callers can add more items before calling attach() or
     * createToolbar(). The spacing between sub-items is always 8.
     */
    public static ToolbarBuilder configureToolbar(Activity activity, ToolbarConfig config) {
        ToolbarBuilder builder = HnToolbar.builder(activity);
        builder.setSubItemInterval(8);
        if (config.enabled) {
            // A config.minLines of -1 selects the default back drawable. Any other value is used
            // as the drawable resource itself.
            int drawable = config.minLines != -1 ? config.minLines : R.drawable.title_back;
            builder.addLeftIcon(drawable, config.titleClickListener);//返回按钮
        }
        if (config.title != null) {
            builder.setTitle(config.title);
        }

        if (config.container != null) {
            builder.addCustomItem(config.container, ViewSpec.builder()
                    .setOnClickListener(config.leftClickListener)
                    .build());
        }

        // The left image and the left text are exclusive. When config.gravity is not -1 it is used
        // as an image resource and config.subtitle is ignored. Both variants use
        // subtitleClickListener.
        if (-1 != config.gravity) {
            builder.addLeftImage(ImageOptions.builder()
                    .setImageRes(config.gravity)
                    .setClickListener(config.subtitleClickListener)
                    .build());
        } else {
            if (config.subtitle != null) {
                builder.addLeftText(TextOptions.builder()
                        .setText(config.subtitle)
                        .setClickListener(config.subtitleClickListener)
                        .build());
            }
        }

        // The right side has the same exclusivity: an iconRes other than -1 wins over the hint
        // text. iconTint only colours the text variant, and -1 leaves the default colour.
        if (-1 != config.iconRes) {
            builder.addRightIcon(config.iconRes, config.hintClickListener);
        } else {
            if (config.hint != null) {
                TextOptions.Builder text = TextOptions.builder()
                        .setText(config.hint)
                        .setClickListener(config.hintClickListener);
                if (-1 != config.iconTint) {
                    text.setTextColor(config.iconTint);
                }
                builder.addRightText(text.build());
            }
        }
        // The more view is added when hidden is true, maxLines is not -1, or caption is non-empty.
        // A caption shows as text. Without one, maxLines is used as the image resource if it is
        // not -1, and otherwise the default more drawable is used.
        if (config.hidden || config.maxLines != -1 || !StringUtil.isEmpty(config.caption)) {
            // A listener missing from the config is replaced by an empty one and stored back into
            // the config, so it is still set on later calls that use the same config.
            if (config.captionClickListener == null) {
                config.captionClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
            }
            ToolbarMoreView toolbarMoreView = new ToolbarMoreView(activity);
            toolbarMoreView.setOnClickListener(config.captionClickListener);
            if (!StringUtil.isEmpty(config.caption)) {
                toolbarMoreView.setMoreText(config.caption);
            } else {
                int drawable = config.maxLines != -1 ? config.maxLines : R.drawable.title_more;
                toolbarMoreView.setMoreImg(drawable);
            }
            // Fills whatever space the builder gives the right view, in both directions.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
            toolbarMoreView.setLayoutParams(layoutParams);
            builder.addRightView(toolbarMoreView);

        }
        return builder;
    }
}

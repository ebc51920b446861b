/*
 * Collects toolbar settings from chained calls and turns them into an HnToolbar, optionally
 * inserting it at the top of the activity's content view. Settings sit in sentinel-initialised
 * fields and three item lists, and nothing touches a view until createToolbar. That call creates
 * the toolbar and replays everything in a fixed order: size, background, title, custom items, then
 * left and right items. Items that can't be turned into views fail only at that point, not when
 * added. attach adds the toolbar and, once it has been laid out, pushes the existing content down
 * by its height.
 */
package app.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvetro.base.R;
import com.dalvetro.widget.toolbar.HnToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具栏构建者
 */
public class ToolbarBuilder {

    /**
     * Marker for settings left alone; the int fields below start at this value, and applyToToolbar
     * either skips or substitutes a default for any that still hold it.
     */
    private final int unset = -1;
    private Activity activity;
    /**
     * -1 is also the packed value of opaque white, so setting white explicitly lands in the
     * default branch, which sets white anyway.
     */
    private int backgroundColor = -1;
    private int backgroundRes = -1;
    private int minHeight = -1;
    private int subItemInterval = -1;
    private int titleGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    private List<ToolbarItem> customItems = new ArrayList<>();
    private TextOptions titleText;
    private ImageOptions titleImage;
    private List<ToolbarItem> leftItems = new ArrayList<>();
    private List<ToolbarItem> rightItems = new ArrayList<>();
    /**
     * Looked up once in the constructor; attach inserts the toolbar into it and
     * adjustContentMargin shifts its second child.
     */
    private ViewGroup contentView;

    /**
     * 无任何值
     */
    public static final int NO_VALUE = -1;

    public ToolbarBuilder(Activity activity) {
        this.activity = activity;
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * 设置背景颜色
     */
    public ToolbarBuilder setBackgroundColorRes(@ColorRes int resId) {
        // Resolves the color right away with the activity as context, so the field always holds a
        // packed color int.
        backgroundColor = ContextCompat.getColor(activity, resId);
        return this;
    }

    /**
     * 设置背景颜色
     */
    public ToolbarBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * 设置背景绘图资源
     */
    public ToolbarBuilder setBackgroundDrawableRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * 设置最小高度
     */
    public ToolbarBuilder setMinHeight(@Dimension(unit = Dimension.DP) int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    /**
     * 设置子项间隔
     */
    public ToolbarBuilder setSubItemInterval(@Dimension(unit = Dimension.DP) int subItemInterval) {
        this.subItemInterval = subItemInterval;
        return this;
    }

    /**
     * 设置标题重力
     */
    public ToolbarBuilder setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    /**
     * 设置标题文字
     */
    public ToolbarBuilder setTitle(CharSequence title) {
        // Uses 18 sp, the value of TextOptions.DEFAULT_TEXT_SIZE.
        setTitleSized(title, 18);
        return this;
    }

    /**
     * 设置标题文字和字号尺寸
     */
    public ToolbarBuilder setTitleSized(CharSequence title, @Dimension(unit = Dimension.SP) int textSize) {
        setTitleStyled(title, textSize, TextOptions.DEFAULT_TEXT_COLOR);
        return this;
    }

    /**
     * 设置标题文字、字号尺寸和字号颜色
     */
    public ToolbarBuilder setTitleStyled(CharSequence title, @Dimension(unit = Dimension.SP) int textSize,
                                         @ColorInt int textColor) {
        // The options are built here, so a null title throws UnsupportedOperationException at this
        // call rather than when the toolbar is created.
        setTitleText(TextOptions.builder()
                .setText(title)
                .setTextSize(textSize)
                .setTextColor(textColor)
                .build());
        return this;
    }

    /**
     * 设置标题文字选项
     */
    public ToolbarBuilder setTitleText(@NonNull TextOptions ops) {
        this.titleText = ops;
        return this;
    }

    /**
     * 设置标题图片资源
     */
    public ToolbarBuilder setTitleImageRes(@DrawableRes int resId) {
        // Passing unset for both sizes leaves width and height at -1 on the image options.
        return setTitleImageSized(resId, unset, unset);
    }

    /**
     * 设置标题图片尺寸
     */
    public ToolbarBuilder setTitleImageSized(@DrawableRes int resId, @Dimension(unit = Dimension.DP) int width,
                                             @Dimension(unit = Dimension.DP) int height) {
        // Sizes given in dp are converted to pixels before they are stored; unset skips conversion
        // and arrives as -1, the same value as ViewGroup.LayoutParams.MATCH_PARENT.
        return setTitleImage(ImageOptions.builder()
                .setImageRes(resId)
                .setWidth(width == unset ? unset : LayoutUtil.toPx(activity, width))
                .setHeight(height == unset ? unset : LayoutUtil.toPx(activity, height))
                .build());
    }

    /**
     * 设置标题图片选项
     */
    public ToolbarBuilder setTitleImage(@NonNull ImageOptions ops) {
        this.titleImage = ops;
        return this;
    }

    /**
     * 添加自定义视图
     */
    public ToolbarBuilder addCustomView(View view) {
        return addCustomItem(view, null);
    }

    /**
     * 添加自定义项
     */
    public ToolbarBuilder addCustomItem(View view, ViewConfig ops) {
        // Stored as given, with ops possibly null; applyToToolbar passes custom items on without
        // the checks used for left and right items.
        customItems.add(new ToolbarItem(view, ops));
        return this;
    }

    /**
     * 添加左侧图标
     */
    public ToolbarBuilder addLeftIcon(@DrawableRes int imageRes, View.OnClickListener onClickListener) {
        // A missing listener is replaced by one that finishes the activity and then calls
        // LayoutUtil.onBackClicked with it, so a plain left icon acts as a back button.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    LayoutUtil.onBackClicked(activity);
                }
            };
        }
        // The icon takes the full height (-1 is MATCH_PARENT), scales with FIT_CENTER, and gets 8
        // dp, converted to pixels, on each side.
        return addLeftItem(null, ImageOptions.builder()
                .setImageRes(imageRes)
                .setClickListener(onClickListener)
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .setPaddingRight(LayoutUtil.toPx(activity, 8.0F))
                .setPaddingLeft(LayoutUtil.toPx(activity, 8.0F))
                .setHeight(-1)
                .build());
    }

    /**
     * 添加左侧文字
     */
    public ToolbarBuilder addLeftText(@NonNull TextOptions ops) {
        return addLeftItem(null, ops);
    }

    /**
     * 添加左侧图片
     */
    public ToolbarBuilder addLeftImage(@NonNull ImageOptions ops) {
        return addLeftItem(null, ops);
    }

    /**
     * 添加左侧视图
     */
    public ToolbarBuilder addLeftView(@NonNull View view) {
        return addLeftItem(view, null);
    }

    /**
     * 添加左侧项
     */
    public ToolbarBuilder addLeftItem(@Nullable View view, @Nullable ViewConfig ops) {
        // Either argument may be null here; the combination is only checked when the toolbar is
        // built.
        leftItems.add(new ToolbarItem(view, ops));
        return this;
    }

    /**
     * 添加右侧图标
     */
    public ToolbarBuilder addRightIcon(@DrawableRes int imageRes, View.OnClickListener onClickListener) {
        // Unlike the left icon, a null listener stays null, so configure sets neither listener nor
        // clickable background; only 5 dp of left padding is added.
        return addRightItem(null, ImageOptions.builder()
                .setImageRes(imageRes)
                .setClickListener(onClickListener)
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .setPaddingLeft(LayoutUtil.toPx(activity, 5.0F))
                .setHeight(-1)
                .build());
    }

    /**
     * 添加右侧文字
     */
    public ToolbarBuilder addRightText(@NonNull TextOptions ops) {
        return addRightItem(null, ops);
    }

    /**
     * 添加右侧图片
     */
    public ToolbarBuilder addRightImage(@NonNull ImageOptions ops) {
        return addRightItem(null, ops);
    }

    /**
     * 添加右侧图片
     */
    public ToolbarBuilder addRightImageOptions(@NonNull ImageOptions ops) {
        // Same effect as addRightImage.
        return addRightItem(null, ops);
    }

    /**
     * 添加右侧视图
     */
    public ToolbarBuilder addRightView(@NonNull View view) {
        return addRightItem(view, null);
    }

    /**
     * 添加右侧项
     */
    public ToolbarBuilder addRightItem(@NonNull View view, @NonNull ViewConfig ops) {
        // Stores the pair unchecked; addRightText, addRightImage and addRightView pass null for
        // one side, and a pair with both null throws only in applyToToolbar.
        rightItems.add(new ToolbarItem(view, ops));
        return this;
    }

    /**
     * 创建标题栏
     */
    public HnToolbar createToolbar() {
        // A new toolbar on every call; stored settings and items are not cleared, so a second call
        // configures another toolbar from the same settings.
        final HnToolbar toolbar = new HnToolbar(activity);
        applyToToolbar(toolbar);
        return toolbar;
    }

    private void applyToToolbar(final HnToolbar toolbar) {
        // 布局参数
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with wrapped height, so the minimum height and the items decide how tall it
        // ends up.
        toolbar.setLayoutParams(lp);

        // 设置最小高度
        if (unset != minHeight) {
            // Stored dp values are converted to pixels only at this point.
            toolbar.setMinimumHeight(LayoutUtil.toPx(activity, minHeight));
        }

        // 设置子项间隔
        if (unset != subItemInterval) {
            toolbar.setSubItemInterval(LayoutUtil.toPx(activity, subItemInterval));
        }

        // 设置标题栏的背景颜色
        if (unset != backgroundColor) {
            // Falls back to white when no color was set.
            toolbar.setBackgroundColor(backgroundColor);
        } else {
            toolbar.setBackgroundColor(Color.WHITE);
        }

        // 设置标题栏的背景绘图资源
        if (unset != backgroundRes) {
            // A drawable is always applied, toolbar_bg by default, even when a color was set
            // above.
            toolbar.setBackgroundDrawableRes(backgroundRes);
        } else {
            toolbar.setBackgroundDrawableRes(R.drawable.toolbar_bg);
        }

        // 设置标题重力
        toolbar.setTitleGravity(titleGravity);

        // 添加标题文字
        if (titleText != null) {
            toolbar.setTitleText(titleText);
        }

        // 添加标题图片
        if (titleImage != null) {
            toolbar.setTitleImage(titleImage);
        }

        // 添加自定义项
        if (LayoutUtil.isNotEmpty(customItems)) {
            for (ToolbarItem item : customItems) {
                toolbar.addCustomItem(item.view, item.option);
            }
        }

        // 添加左侧项
        if (LayoutUtil.isNotEmpty(leftItems)) {
            for (ToolbarItem item : leftItems) {
                // Per item, in insertion order: view and options together go to addLeftItem;
                // options alone are routed by type to addLeftText or addLeftImage, and any other
                // ViewConfig throws; a view alone goes to addLeftView; neither throws.
                if (item.view != null && item.option != null) {
                    toolbar.addLeftItem(item.view, item.option);
                } else if (item.option != null) {
                    if (item.option instanceof TextOptions) {
                        toolbar.addLeftText((TextOptions) item.option);
                    } else if (item.option instanceof ImageOptions) {
                        toolbar.addLeftImage((ImageOptions) item.option);
                    } else {
                        throw new NullPointerException(
                                "U setup ops cannot support auto generate view,  option is :" + item.option);
                    }
                } else if (item.view != null) {
                    toolbar.addLeftView(item.view);
                } else {
                    throw new NullPointerException("Please ensure ops or view at least one nonnull");
                }
            }
        }

        // 添加右侧项
        if (LayoutUtil.isNotEmpty(rightItems)) {
            // Same dispatch and error rules as the left items, in insertion order.
            for (ToolbarItem item : rightItems) {
                if (item.view != null && item.option != null) {
                    toolbar.addRightItem(item.view, item.option);
                } else if (item.option != null) {
                    if (item.option instanceof TextOptions) {
                        toolbar.addRightText((TextOptions) item.option);
                    } else if (item.option instanceof ImageOptions) {
                        toolbar.addRightImage((ImageOptions) item.option);
                    } else {
                        throw new NullPointerException(
                                "U setup ops cannot support auto generate view,  option is :" + item.option);
                    }
                } else if (item.view != null) {
                    toolbar.addRightView(item.view);
                } else {
                    throw new NullPointerException("Please ensure ops or view at least one nonnull");
                }
            }
        }
    }

    /**
     * 添加标题栏到界面
     */
    public HnToolbar attach() {
        // Index 0 puts the toolbar ahead of every view already in the content container.
        final HnToolbar toolbar = createToolbar();
        contentView.addView(toolbar, 0);
        // Posted so the margin is adjusted after layout, when getHeight returns the toolbar's real
        // height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                adjustContentMargin(toolbar);
            }
        });
        return toolbar;
    }

    private void adjustContentMargin(HnToolbar toolbar) {
        // A LinearLayout places its children one after another rather than overlapping them, so
        // the content needs no extra margin there.
        if (contentView == null || contentView instanceof LinearLayout) {
            // 不处理LinearLayout
            return;
        }
        // The former first child moved to index 1 when the toolbar went in at 0; its layout params
        // have to be MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getChildAt(1).getLayoutParams();
        // Adds to any existing margin, 2 px less than the toolbar height: a 120 px toolbar adds
        // 118 px.
        lp.topMargin += toolbar.getHeight() - 2;
        contentView.getChildAt(1).setLayoutParams(lp);
    }

    /**
     * Either field may be null; applyToToolbar decides how a pair is added and throws for
     * combinations it can't use.
     */
    public static class ToolbarItem {
        public View view;
        public ViewConfig option;

        public ToolbarItem(View view, ViewConfig option) {
            this.view = view;
            this.option = option;
        }
    }

}

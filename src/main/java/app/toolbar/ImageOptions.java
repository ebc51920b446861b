/*
 * Holds the settings for one ImageView and writes them onto it in configure: padding, layout size,
 * click listener with a clickable background, image resource and scale type. Instances come from
 * Builder, which fills one fresh ImageOptions through chained setters and hands that same object
 * back from build. toBuilder seeds a new Builder with a field-by-field copy, so editing the copy
 * leaves the source untouched. configure can run more than once on the same view, since it reuses
 * the view's existing layout params.
 */
package app.toolbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dalvetro.base.R;

/**
 * 图像选项
 */
public class ImageOptions implements ViewConfig<ImageView> {

    /**
     * 填满父控件
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * 包裹内容
     */
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 包裹内容尺寸
     */
    public static final int WRAP_CONTENT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 无内边距
     */
    public static final int NO_PADDING = 0;

    /**
     * 缺省缩放类型
     */
    public static final ImageView.ScaleType
            DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    /**
     * 图片资源
     */
    @DrawableRes
    public int imageRes = -1;

    /**
     * 缩放类型
     */
    public ImageView.ScaleType scaleType = DEFAULT_SCALE_TYPE;

    /**
     * 左侧补白
     */
    @Dimension(unit = Dimension.DP)
    public int paddingLeft = NO_PADDING;

    /**
     * 右侧补白
     */
    @Dimension(unit = Dimension.DP)
    public int paddingRight = NO_PADDING;

    /**
     * 宽度
     */
    @Dimension(unit = Dimension.DP)
    public int width = WRAP_CONTENT;

    /**
     * 高度
     */
    @Dimension(unit = Dimension.DP)
    public int height = WRAP_CONTENT;

    /**
     * 点击监听器
     */
    public View.OnClickListener clickListener = null;

    /**
     * 从一个图像选项中拷贝数据到另一个图像选项中
     *
     * @param target 目标对象
     * @param from   起始对象
     */
    public static void copyFrom(ImageOptions target, ImageOptions from) {
        // Lets callers outside the class copy between instances through the private copy; the copy
        // is shallow, so both options share the same click listener object.
        target.copyFieldsFrom(from);
    }

    /**
     * 获得选项构造者实例
     *
     * @return 返回选项构造者实例
     */
    public static Builder builder() {
        // Each call gives a builder around a new instance that holds the default field values.
        return new Builder();
    }

    /**
     * 构造函数
     */
    protected ImageOptions() {

    }

    /**
     * 获得选项构造者对象
     */
    public Builder toBuilder() {
        // Changes made through the returned builder go to a copy, never to this instance.
        return new Builder(this);
    }

    /**
     * Padding has to be set first, because the size branches below read it back from the view.
     */
    @Override
    public void configure(ImageView imageView) {
        // 设置补白
        imageView.setPadding(paddingLeft, 0, paddingRight, 1);

        // 布局参数
        int realWidth = width;
        // When LayoutUtil.isSpecified accepts the width, it is used as given; otherwise the view's
        // left and right padding are added, so width 40 with paddings 8 and 8 gives 56.
        if (LayoutUtil.isSpecified(width)) {
            realWidth = width;
        } else {
            realWidth = width + imageView.getPaddingLeft() + imageView.getPaddingRight();
        }
        // Height follows the same rule with top and bottom padding, which configure sets to 0 and
        // 1, so a height of 40 that isSpecified rejects becomes 41.
        int realHeight = height;
        if (LayoutUtil.isSpecified(height)) {
            realHeight = height;
        } else {
            realHeight = height + imageView.getPaddingTop() + imageView.getPaddingBottom();
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // A view not yet added to a parent can have no layout params, so plain
        // ViewGroup.LayoutParams are created; otherwise the existing object is kept, whatever its
        // subclass, and only its size changes.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    realWidth, realHeight
            );
        } else {
            lp.width = realWidth;
            lp.height = realHeight;
        }
        // Still called on a reused object so that the view picks up the new size.
        imageView.setLayoutParams(lp);

        // 设置点击监听
        View.OnClickListener onClickListener = clickListener;
        // With no listener, neither the listener nor the background is touched, so whatever was
        // set on the view earlier stays.
        if (onClickListener != null) {
            imageView.setOnClickListener(onClickListener);
            imageView.setBackgroundResource(R.drawable.toolbar_view_clickt_ype);
        }

        // 添加图片资源
        imageView.setImageResource(imageRes);

        // 设置缩放类型
        imageView.setScaleType(scaleType);
    }

    /**
     * 从图像选项中拷贝所有成员
     *
     * @param from 起始选项
     */
    private void copyFieldsFrom(@NonNull ImageOptions from) {
        // Every configurable field must be listed here; a field left out is silently dropped by
        // both copyFrom and toBuilder.
        this.imageRes = from.imageRes;
        this.scaleType = from.scaleType;
        this.paddingLeft = from.paddingLeft;
        this.paddingRight = from.paddingRight;
        this.height = from.height;
        this.width = from.width;
        this.clickListener = from.clickListener;
    }

    /**
     * 选项构造者
     */
    public static class Builder {

        /**
         * build returns this very instance, so setter calls after build still change options that
         * were already handed out.
         */
        private ImageOptions options;

        public Builder() {
            options = new ImageOptions();
        }

        /**
         * Starts from a fresh default instance, then overwrites every field from the source.
         */
        protected Builder(@NonNull ImageOptions from) {
            this();

            // 从图像选项复制
            ImageOptions.copyFrom(options, from);
        }

        /**
         * 设置图片资源
         */
        public Builder setImageRes(@DrawableRes int imageRes) {
            options.imageRes = imageRes;
            return this;
        }

        /**
         * 设置高度
         */
        public Builder setHeight(@Dimension(unit = Dimension.PX) int height) {
            // Stored as given; configure uses it as a pixel size for the layout params, adjusted
            // by padding when isSpecified rejects it.
            options.height = height;
            return this;
        }

        /**
         * 设置左侧补白
         */
        public Builder setPaddingLeft(@Dimension(unit = Dimension.PX) int paddingLeft) {
            // Stored as given and passed straight to setPadding, which takes pixels.
            options.paddingLeft = paddingLeft;
            return this;
        }

        /**
         * 设置右侧补白
         */
        public Builder setPaddingRight(@Dimension(unit = Dimension.PX) int paddingRight) {
            options.paddingRight = paddingRight;
            return this;
        }

        /**
         * 设置宽度
         */
        public Builder setWidth(@Dimension(unit = Dimension.PX) int width) {
            options.width = width;
            return this;
        }

        /**
         * 设置缩放类型
         */
        public Builder setScaleType(ImageView.ScaleType scaleType) {
            options.scaleType = scaleType;
            return this;
        }

        /**
         * 设置点击监听器
         */
        public Builder setClickListener(View.OnClickListener onClickListener) {
            options.clickListener = onClickListener;
            return this;
        }

        /**
         * 构造图像选项
         */
        public ImageOptions build() {
            return options;
        }

    }

}

/*
 * Holds the settings for one TextView and applies them in configure: padding, a fixed layout that
 * wraps the width and fills the height, an optional click listener, then text, color, size in sp,
 * max ems, line count and ellipsis position. Builder fills a fresh instance through chained
 * setters, and build returns it only after checking that text is set. toBuilder copies all fields
 * into a new instance, so a derived option can change one setting without touching the source.
 */
package app.toolbar;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

/**
 * 文本显示选项
 */
public class TextOptions implements ViewConfig<TextView> {

    public static final int NO_PADDING = 0;

    /**
     * 缺省文字尺寸
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    /**
     * 缺省的标题字号尺寸
     */
    public static final int DEFAULT_TITLE_SIZE = 15;

    /**
     * 缺省最大字符数
     */
    public static final int DEFAULT_MAX_EMS = 10;

    /**
     * 缺省行数
     */
    public static final int DEFAULT_LINES = 1;

    /**
     * 缺省的内边距尺寸
     */
    public static final int DEFAULT_PADDING = 8;

    /**
     * 缺省文字颜色：独立于主题
     */
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#222222");

    /**
     * 缺省文字省略原位置
     */
    public static final TextUtils.TruncateAt
            DEFAULT_ELLIPSIZE = TextUtils.TruncateAt.END;

    /**
     * 文本
     */
    public CharSequence text;

    /**
     * 文字尺寸
     */
    @Dimension(unit = Dimension.SP)
    public int textSize = DEFAULT_TEXT_SIZE;

    /**
     * 文字颜色
     */
    @ColorInt
    public int textColor = DEFAULT_TEXT_COLOR;

    /**
     * 最大字符数
     */
    public int maxEms = DEFAULT_MAX_EMS;

    /**
     * 文字显示行数
     */
    public int lines = DEFAULT_LINES;

    /**
     * 文字在容器尺寸不够时的省略位置
     */
    public TextUtils.TruncateAt ellipsize = DEFAULT_ELLIPSIZE;

    /**
     * 左侧补白
     */
    @Dimension(unit = Dimension.DP)
    public int paddingLeft = DEFAULT_PADDING;

    /**
     * 右侧补白
     */
    @Dimension(unit = Dimension.DP)
    public int paddingRight = DEFAULT_PADDING;

    /**
     * 点击监听器
     */
    public View.OnClickListener clickListener = null;

    /**
     * 从一个文本选项中拷贝数据到另一个选项中
     *
     * @param target 目标对象
     * @param from   起始对象
     */
    public static void copyFrom(TextOptions target, TextOptions from) {
        // Shallow copy: the text and click listener references are shared between the two
        // instances.
        target.copyFieldsFrom(from);
    }

    /**
     * 获得选项对象的构造者
     *
     * @return 获得选项对象的构造者
     */
    public static Builder builder() {
        // The new builder starts with size 18, the default color, 10 ems, one line, end ellipsis
        // and 8 px side padding; text stays null until setText, and build rejects null text.
        return new Builder();
    }

    protected TextOptions() {

    }

    /**
     * 获得选项构造者对象
     */
    public Builder toBuilder() {
        // The copy already holds this instance's text, so building it passes the null check
        // whenever this instance had text.
        return new Builder(this);
    }

    /**
     * Top padding is always 0 and bottom always 1, whatever the fields hold; the side values go to
     * setPadding as pixels.
     */
    @Override
    public void configure(TextView textView) { // 设置补白
        textView.setPadding(paddingLeft, 0, paddingRight, 1);

        // 布局参数
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        // No width or height fields exist here: every configured text wraps its content
        // horizontally and fills the parent vertically, reusing the view's layout params when it
        // already has them.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        textView.setLayoutParams(lp);

        // 设置点击监听
        View.OnClickListener onClickListener = clickListener;
        // A null listener leaves any listener already on the view in place instead of clearing it.
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }

        // 添加文本
        textView.setText(text);

        // 设置文字颜色
        textView.setTextColor(textColor);

        // 设置字号尺寸
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // 设置最大字符数
        textView.setMaxEms(maxEms);

        // 设置显示行数
        textView.setLines(lines);

        // 设置省略位置
        textView.setEllipsize(ellipsize);
    }

    /**
     * 从起始选项中拷贝所有成员
     *
     * @param from 起始选项
     */
    private void copyFieldsFrom(@NonNull TextOptions from) {
        // Must list every field; one left out here is lost by both copyFrom and toBuilder.
        this.text = from.text;
        this.textSize = from.textSize;
        this.textColor = from.textColor;
        this.maxEms = from.maxEms;
        this.lines = from.lines;
        this.ellipsize = from.ellipsize;
        this.paddingLeft = from.paddingLeft;
        this.paddingRight = from.paddingRight;
        this.clickListener = from.clickListener;
    }

    /**
     * 文本选项构造者
     */
    public static class Builder {

        /**
         * Shared with the caller after build, so later setter calls change the built options too.
         */
        private TextOptions options;

        public Builder() {
            this.options = new TextOptions();
        }

        /**
         * The default constructor creates the instance first, and then the source fields are
         * copied over it.
         */
        protected Builder(@NonNull TextOptions from) {
            this();

            // 从起始选项拷贝数据
            TextOptions.copyFrom(this.options, from);
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.options.clickListener = clickListener;
            return this;
        }

        /**
         * 设置文字尺寸
         */
        public Builder setTextSize(@Dimension(unit = Dimension.SP) int textSize) {
            this.options.textSize = textSize;
            return this;
        }

        /**
         * 设置文字颜色
         */
        public Builder setTextColor(@ColorInt int textColor) {
            this.options.textColor = textColor;
            return this;
        }

        /**
         * 设置文字
         */
        public Builder setText(@NonNull CharSequence text) {
            // Marked non-null because build throws if text is still null.
            this.options.text = text;
            return this;
        }

        /**
         * 设置最大字符数
         */
        public Builder setMaxEms(int maxEms) {
            this.options.maxEms = maxEms;
            return this;
        }

        /**
         * 设置显示行数
         */
        public Builder setLines(int lines) {
            this.options.lines = lines;
            return this;
        }

        /**
         * 设置省略位置
         */
        public Builder setEllipsize(TextUtils.TruncateAt ellipsize) {
            this.options.ellipsize = ellipsize;
            return this;
        }

        /**
         * 设置左侧补白
         */
        public Builder setPaddingLeft(@Dimension(unit = Dimension.PX) int paddingLeft) {
            // Stored as given and later passed to setPadding, which takes pixels.
            this.options.paddingLeft = paddingLeft;
            return this;
        }

        /**
         * 设置右侧补白
         */
        public Builder setPaddingRight(@Dimension(unit = Dimension.PX) int paddingRight) {
            this.options.paddingRight = paddingRight;
            return this;
        }

        public TextOptions build() {
            TextOptions options = this.options;
            // Calling build without setText, or from a toBuilder copy of options without text,
            // throws UnsupportedOperationException; no other field is checked.
            if (options.text == null) {
                throw new UnsupportedOperationException(
                        "Please ensure text field nonnull."
                );
            }

            return options;
        }

    }

}

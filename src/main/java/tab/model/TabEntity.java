/*
 * Describes one tab: its title plus drawable resources for the unselected and selected icons.
 */
package tab.model;

import androidx.annotation.DrawableRes;

public interface TabEntity {

    /**
     * 标签名称
     */
    String getTabTitle();

    /**
     * 默认状态下的图标
     */
    @DrawableRes
    int getTabUnselectedIcon();

    /**
     * 选中状态下的图标
     */
    @DrawableRes
    int getTabSelectedIcon();

}

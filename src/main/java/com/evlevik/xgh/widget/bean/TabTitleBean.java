/*
 * Gives a tab its title only; both icon getters return 0, the resource id Android uses for no
 * resource.
 */
package com.evlevik.xgh.widget.bean;

import tab.model.TabEntity;

/**
 * A text-only tab for CommonTabLayout: the title and no icons.
 */
public class TabTitleBean implements TabEntity {
    private String title;

    public TabTitleBean(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }
}

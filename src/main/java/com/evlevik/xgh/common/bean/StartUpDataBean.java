/*
 * Carries startup data, the anchorEnable int and a list of live tabs, each tab with an id, a name
 * and a sort value; there are only getters and setters and no logic.
 */
package com.evlevik.xgh.common.bean;

import java.util.List;

public class StartUpDataBean {

    public int anchorEnable;
    public List<LiveTabDTO> liveTab;

    public int getAnchorEnable() {
        return anchorEnable;
    }

    public List<LiveTabDTO> getLiveTab() {
        return liveTab;
    }

    public void setAnchorEnable(int anchorEnable) {
        this.anchorEnable = anchorEnable;
    }

    public void setLiveTab(List<LiveTabDTO> liveTab) {
        this.liveTab = liveTab;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing StartUpDataBean; nothing
     * here reorders the tab list by sort.
     */
    public static class LiveTabDTO {

        public String classId;
        public String className;
        public int sort;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getSort() {
            return sort;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}

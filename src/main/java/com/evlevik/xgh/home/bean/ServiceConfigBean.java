/*
 * Groups two independent lists of HomeFunctionBean entries; the accessors only store and return
 * the list references, so a list never set reads as null.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能名：工作台底部tab切换，活动首页 标签
 */
public class ServiceConfigBean implements Serializable {
    public List<HomeFunctionBean> appActiveConfig;
    public List<HomeFunctionBean> imgActiveConfig;

    public List<HomeFunctionBean> getAppActiveConfig() {
        return appActiveConfig;
    }

    public void setAppActiveConfig(List<HomeFunctionBean> appActiveConfig) {
        this.appActiveConfig = appActiveConfig;
    }

    public List<HomeFunctionBean> getImgActiveConfig() {
        return imgActiveConfig;
    }

    public void setImgActiveConfig(List<HomeFunctionBean> imgActiveConfig) {
        this.imgActiveConfig = imgActiveConfig;
    }
}

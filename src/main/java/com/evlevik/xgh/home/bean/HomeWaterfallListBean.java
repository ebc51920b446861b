/*
 * Carries one page of home entries: a total count reported alongside a list of HomeFunctionBean
 * records.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:首页分页数据集合
 */
public class HomeWaterfallListBean implements Serializable {

    /**
     * total : 1
     * records : [{"serviceTitle":"测试瀑布流02","serviceHallType":"01activityClassifyTop","storagePath":"222.png","url":"aa/testNoFlow02.html","parameter":"","effectiveTime":"","id":"1004","num":3,"isShowTitle":true,"typeId":"","publisher":"测试","deploysVoList":null},{"serviceTitle":"测试瀑布流01","serviceHallType":"01activityClassifyTop","storagePath":"222.png","url":"aa/testNoFlow01.html","parameter":"","effectiveTime":"","id":"1003","num":4,"isShowTitle":true,"typeId":"","publisher":"测试","deploysVoList":null}]
     */

    public int total;
    /**
     * Nothing ties records.size() to total. Unset, records is null and total is 0, so check for
     * null before iterating.
     */
    public List<HomeFunctionBean> records;

    public List<HomeFunctionBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<HomeFunctionBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

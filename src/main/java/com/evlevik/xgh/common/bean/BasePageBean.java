/*
 * Wraps one page of list results with its index, page count and total, and keeps deprecated
 * aliases so older response shapes still map; both last-page checks read only the deprecated
 * fields.
 */
package com.evlevik.xgh.common.bean;

import java.util.List;

/**
 * 分页数据统一Bean
 */
public class BasePageBean<T> {

    // 分页数据 主要使用， 新增的统一由total --> pages计算
    public List<T> list;
    // 当前页码
    public int pageIndex;
    // 总页码
    public int pageCount;
    // 总条目
    public int total;

    /*--------------- 兼容原有接口实体对象定义的实体属性 ---------------- start*/
    @Deprecated
    public List<T> data;
    @Deprecated
    public List<T> datas;
    @Deprecated
    public List<T> lists;
    @Deprecated
    public int pageNum;
    @Deprecated
    public int pageSize;
    @Deprecated
    public Integer pageKey;
    @Deprecated
    public int pages;
    @Deprecated
    public int totalPages;
    @Deprecated
    public int size;
    /*--------------- 兼容原有接口实体对象定义的实体属性 ---------------- end*/

    /**
     * 判断当前是否最后一页
     */
    public boolean isLastPageByPages() {
        // Both fields default to 0, so a bean that was never filled counts as the last page.
        return pageNum == pages;
    }

    /**
     * 判断当前是否最后一页
     */
    public boolean isLastPageBySize() {
        // Example: pageNum 2, pageSize 10 and size 25 give 20 < 25, so not last; pageNum 3 gives
        // 30 >= 25, so last.
        return pageNum * pageSize >= size;
    }
}

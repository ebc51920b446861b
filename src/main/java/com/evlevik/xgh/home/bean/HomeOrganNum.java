package com.evlevik.xgh.home.bean;

import java.io.Serializable;

/**
 * @Description:首页 会员 商会 数据
 */
public class HomeOrganNum implements Serializable {
    /**
     * member : 1
     * organ : 0
     */

    public long member;
    /**
     * member and organ both stay 0 when their key is missing.
     */
    public long organ;
}

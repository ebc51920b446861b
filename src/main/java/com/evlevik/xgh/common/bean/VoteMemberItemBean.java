package com.evlevik.xgh.common.bean;

import java.io.Serializable;

/**
 * 投票用户信息Bean
 */
public class VoteMemberItemBean implements Serializable {

    /**
     * 用户ID
     */
    public String userId;
    /**
     * 用户实名
     */
    public String realName;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 云信ID
     */
    public String yunxinId;
}

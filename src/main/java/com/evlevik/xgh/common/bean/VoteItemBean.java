/*
 * One vote option: its id, text, picture, vote count, a hint string, and a flag marking whether it
 * is currently selected.
 */
package com.evlevik.xgh.common.bean;

import java.io.Serializable;

/**
 * 投票对象Bean
 */
public class VoteItemBean implements Serializable {

    /**
     * 投票选项ID
     */
    public String choiceId;
    /**
     * 投票选项名称
     */
    public String content;
    /**
     * 相关图片地址
     */
    public String picture;
    /**
     *选择次数
     */
    public int amount;

    public String hintStr;

    /**
     * 当前选择的为否
     */
    public boolean isCheck;
}

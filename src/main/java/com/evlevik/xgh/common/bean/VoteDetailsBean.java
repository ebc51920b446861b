/*
 * Holds one vote topic as the client receives it: its settings, the current user's marks, timing,
 * the options list of VoteItemBean and a list of member ids, all in public fields with plain
 * accessors. Choice limits and the vote type are kept as strings rather than numbers. Serializing
 * the whole bean works only when the list objects held in choiceArr and yunxinIdArr are themselves
 * serializable, as VoteItemBean is.
 */
package com.evlevik.xgh.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票详情bean
 */
public class VoteDetailsBean implements Serializable {

    /**
     * 投票主键ID
     */
    public String  topicId;
    /**
     * 投票标题
     */
    public String title;
    /**
     * 投票描述
     */
    public String describes;
    /**
     * voteType,string ,格式：1：单选，2：多选，3：任选 example：选2~3次
     */
    public String  voteType;
    /**
     * 投票标签，0：未投票  1：已投票
     */
    public int voteMark;
    /**
     * 投票者身份标签：0：公众，1：会员，2：贵宾
     */
    public int identityMark;
    /**
     * 是否匿名：true 匿名，false 公开
     */
    public boolean anonymous;
    /**
     * 是否公开投票结果
     */
    public boolean publishResult;
    /**
     * 最大选择次数
     */
    public String  maxChoice;
    /**
     * 最小选择次数
     */
    public String  minChoice;
    /**
     * 投票截止时间
     */
    public long endTime;
    /**
     * 用户实名
     */
    public String  realName;
    /**
     * 投票百分比
     */
    public String  votePercent;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 投票对象投票List
     */
    public List<VoteItemBean> choiceArr;

    /**
     * 云信ID列表
     */
    public List<String> yunxinIdArr;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean's
     * options.
     */
    public List<VoteItemBean> getChoiceArr() {
        return choiceArr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescribes() {
        return describes;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIdentityMark() {
        return identityMark;
    }

    /**
     * Max and min choice counts are strings; callers must parse them before comparing, and parsing
     * fails with NumberFormatException on non-numeric text.
     */
    public String getMaxChoice() {
        return maxChoice;
    }

    public String getMinChoice() {
        return minChoice;
    }

    public String getRealName() {
        return realName;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * Raw int, compared by callers against the codes listed on the field; nothing here maps it to
     * a name.
     */
    public int getVoteMark() {
        return voteMark;
    }

    public String getVotePercent() {
        return votePercent;
    }

    /**
     * The type arrives as text, so a caller checks for "2" rather than the number 2.
     */
    public String getVoteType() {
        return voteType;
    }

    /**
     * Boolean getters use the is prefix, the JavaBeans form that bean tools look for when matching
     * the anonymous and publishResult properties.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Returned by reference, the same as getChoiceArr.
     */
    public List<String> getYunxinIdArr() {
        return yunxinIdArr;
    }

    public boolean isPublishResult() {
        return publishResult;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Stores the given list as it is; passing null makes getChoiceArr return null.
     */
    public void setChoiceArr(List<VoteItemBean> choiceArr) {
        this.choiceArr = choiceArr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIdentityMark(int identityMark) {
        this.identityMark = identityMark;
    }

    public void setMaxChoice(String maxChoice) {
        this.maxChoice = maxChoice;
    }

    public void setMinChoice(String minChoice) {
        this.minChoice = minChoice;
    }

    public void setPublishResult(boolean publishResult) {
        this.publishResult = publishResult;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setVoteMark(int voteMark) {
        this.voteMark = voteMark;
    }

    public void setVotePercent(String votePercent) {
        this.votePercent = votePercent;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public void setYunxinIdArr(List<String> yunxinIdArr) {
        this.yunxinIdArr = yunxinIdArr;
    }
}

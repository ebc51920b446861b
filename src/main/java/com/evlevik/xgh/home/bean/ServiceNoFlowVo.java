/*
 * Holds one content item for display: ids, author name and avatar, title and summary, several
 * URLs, cover images, counts, boolean display flags and a publish time. Every accessor only reads
 * or writes its field as it is, so direct field access and the accessors see the same state.
 * Counts use mixed types: likeNum is an int while commentNum and pointNum are Strings, so
 * arithmetic on the latter needs parsing first.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceNoFlowVo implements Serializable {
    public String materialId;//查询评论需要的参数
    public String serviceNoId;//选中标签 id
    /**
     * Kept apart from materialId and serviceNoId; each of the three is set on its own, and none is
     * derived from another.
     */
    public String id;
    public String name;
    public String avatar;
    public String title;
    public String summary;
    public String materUrl;
    public String h5Url;
    /**
     * Stores whatever list reference is given; it is null when unset and may be empty, so check
     * both before reading a first cover.
     */
    public List<String> coverPicArr;
    public String shareUrl;
    /**
     * An int that reads 0 when unset, unlike pointNum, which is text and reads null.
     */
    public int likeNum;
    /**
     * A String, so it can be null or hold non-numeric text; parse it before adding or comparing.
     */
    public String commentNum;
    public boolean isPlaceTop;//是否显示置顶
    public boolean isFocus;//是否关注
    public boolean isPoint;//点赞
    /**
     * Also text rather than a number, so, for example, "9" and "10" compare as strings with "10"
     * first.
     */
    public String pointNum;
    /**
     * Typed as a String, not a boolean, so any check on it compares text, and an unset value reads
     * null.
     */
    public String singleLayout;//是否单列布局
    /**
     * Reads false when never set, like the other boolean flags here.
     */
    public boolean isChecked;
    public boolean isDisplay;//控制是否显示删除按钮
    /**
     * A long that reads 0 when never set.
     */
    public long publishTime;

    public String getMaterialId() {
        return materialId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<String> getCoverPicArr() {
        return coverPicArr;
    }

    /**
     * The getter for isFocus is named getFocus, so the property is focus, matching setFocus below.
     */
    public boolean getFocus() {
        return isFocus;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMaterUrl() {
        return materUrl;
    }

    public String getName() {
        return name;
    }

    public String getPointNum() {
        return pointNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getServiceNoId() {
        return serviceNoId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSingleLayout() {
        return singleLayout;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the is prefix, so together with setChecked the property is checked rather than
     * isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public boolean isPlaceTop() {
        return isPlaceTop;
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Writes isChecked; the parameter name differs from the field, so no this qualifier is needed.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getCoverPicArr.
     */
    public void setCoverPicArr(List<String> coverPicArr) {
        this.coverPicArr = coverPicArr;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any int, including negative values; nothing here keeps likeNum in step with pointNum
     * or isPoint.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMaterUrl(String materUrl) {
        this.materUrl = materUrl;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceTop(boolean placeTop) {
        isPlaceTop = placeTop;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Stores the value unchanged; no range or unit check is applied.
     */
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setServiceNoId(String serviceNoId) {
        this.serviceNoId = serviceNoId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSingleLayout(String singleLayout) {
        this.singleLayout = singleLayout;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Serializable data holder for one official account's detail page. It carries identity and
 * department, avatar and background image, description, several counters, a share link, a list of
 * menu buttons, and flags for follow and validity. Fields are public and also exposed through
 * plain getters and setters.
 */
package com.evlevik.xgh.official.bean;

import java.io.Serializable;
import java.util.List;

public class OfficialDetailsBean implements Serializable {

    public String id;
    public String departName;
    public String name;
    public String avatar;
    public String describes;
    /**
     * Counts are held as strings, so callers must parse them before comparing them as numbers.
     */
    public String pointNum;
    public String scNum;
    public String likeNum;
    public String shareUrl;
    public String backgroundMap;
    /**
     * Each element is an OfficialBtnBean. The setter keeps the given list reference rather than a
     * copy.
     */
    public List<OfficialBtnBean> menuVoList;
    /**
     * The boolean flags use an is prefix, so their accessors are isFocus/setFocus and
     * isValid/setValid, not get-style names.
     */
    public boolean isFocus;
    public boolean isValid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getScNum() {
        return scNum;
    }

    public void setScNum(String scNum) {
        this.scNum = scNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBackgroundMap() {
        return backgroundMap;
    }

    public void setBackgroundMap(String backgroundMap) {
        this.backgroundMap = backgroundMap;
    }

    public List<OfficialBtnBean> getMenuVoList() {
        return menuVoList;
    }

    public void setMenuVoList(List<OfficialBtnBean> menuVoList) {
        this.menuVoList = menuVoList;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
}

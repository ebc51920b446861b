/*
 * Holds one configurable home entry as plain data: titles, image path, link, an ordering number,
 * publisher, a type code, optional tags and a nested payload. Each public field is mirrored by a
 * getter and setter pair. No method validates, copies or derives anything, so reading a field
 * directly and reading it through its getter always give the same value. The other beans here use
 * it as the element type of their lists.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFunctionBean implements Serializable {
    /**
     * effectiveTime :
     * id : 1
     * isShowTitle : false
     * num : 1
     * parameter :
     * publisher : admin
     * serviceHallType : 01activityHot
     * serviceTitle :HOT活动
     * storagePath : 111.png
     * typeId :
     * url : aa/activity.html
     */

    public String effectiveTime;
    public String id;
    /**
     * Stays false until set; the accessor pair below names the property showTitle, while the field
     * keeps the is prefix.
     */
    public boolean isShowTitle;
    /**
     * An int, so an entry whose number is never set reads 0, not null.
     */
    public int num;
    public String parameter;
    public String publisher;
    public String serviceHallType;
    public String serviceTitle;
    public String storagePath;
    /**
     * Declared as Object, so any value can land here, and a caller must check its type before
     * casting.
     */
    public Object typeId;
    public String url;
    public String startTime;//开始时间
    public List<String> tags;//左侧显示的标签
    /**
     * Declared as Object, while ServiceDataBean.ServiceActivityDTO declares a typed list under the
     * same name, so a caller reading it here has to check and cast the value itself.
     */
    public Object deploysVoList;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getServiceHallType() {
        return serviceHallType;
    }

    public void setServiceHallType(String serviceHallType) {
        this.serviceHallType = serviceHallType;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public Object getTypeId() {
        return typeId;
    }

    public void setTypeId(Object typeId) {
        this.typeId = typeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Object getDeploysVoList() {
        return deploysVoList;
    }

    public void setDeploysVoList(Object deploysVoList) {
        this.deploysVoList = deploysVoList;
    }
}

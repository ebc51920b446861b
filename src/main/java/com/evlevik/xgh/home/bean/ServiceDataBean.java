/*
 * Bundles several lists of entries for one response. Three of the lists use nested DTO classes
 * declared here, and the member list reuses HomeFunctionBean. The nested classes repeat the same
 * nine base fields (text id, an int ordering number, titles, image path, link). ServiceBannerDTO
 * adds a showTitle flag, and ServiceActivityDTO adds that flag plus a nested deploysVoList. Every
 * accessor only stores or returns a field as it is, so the public fields and the accessors are two
 * views of the same state, and nothing checks ordering, duplicates or nulls.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceDataBean implements Serializable {

    /**
     * serviceTop : [{"effectiveTime":"","id":"1","num":1,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyTop","serviceTitle":"我的会员","storagePath":"111.png","url":"aa/df.html"},{"effectiveTime":"","id":"2","num":2,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyTop","serviceTitle":"商会动态","storagePath":"222.png","url":"aa/df.html"}]
     * serviceBanner : [{"effectiveTime":"","id":"1","num":1,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"HOT活动","storagePath":"111.png","url":"aa/df.html","isShowTitle":false},{"effectiveTime":"","id":"2","num":2,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"招募会员","storagePath":"222.png","url":"bb/df.html","isShowTitle":false},{"effectiveTime":"","id":"3","num":3,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"精彩视频","storagePath":"333.png","url":"cc/df.html","isShowTitle":false}]
     * serviceActivity : [{"effectiveTime":"","id":"1","num":2,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"音乐","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[{"effectiveTime":"","id":"1","num":1,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"HOT活动","storagePath":"111.png","url":"aa/df.html","isShowTitle":false},{"effectiveTime":"","id":"2","num":2,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"招募会员","storagePath":"222.png","url":"bb/df.html","isShowTitle":false},{"effectiveTime":"","id":"3","num":3,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"精彩视频","storagePath":"333.png","url":"cc/df.html","isShowTitle":false}],"isShowTitle":false},{"effectiveTime":"","id":"2","num":3,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"电影","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[],"isShowTitle":false},{"effectiveTime":"","id":"3","num":4,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"美食","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[],"isShowTitle":false},{"effectiveTime":"","id":"4","num":5,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"旅行","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[],"isShowTitle":false},{"effectiveTime":"","id":"5","num":6,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"自媒体","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[],"isShowTitle":false},{"effectiveTime":"","id":"6","num":7,"parameter":"","publisher":"admin","serviceHallType":"01activityClassifyDict","serviceTitle":"直播","storagePath":"df.png","url":"ff/ff.html","deploysVoList":[],"isShowTitle":false}]
     * memberService : [{"effectiveTime":"","id":"1","num":1,"parameter":"","publisher":"admin","serviceHallType":"01memberService","serviceTitle":"招聘","storagePath":"ba.png","url":"aa/ba.html"},{"effectiveTime":"","id":"2","num":2,"parameter":"","publisher":"admin","serviceHallType":"01memberService","serviceTitle":"典型案例","storagePath":"xx.png","url":"bv/xx.html"},{"effectiveTime":"","id":"3","num":3,"parameter":"","publisher":"admin","serviceHallType":"01memberService","serviceTitle":"热搜","storagePath":"qq.png","url":"cc/dd.html"}]
     * isHide : 0
     */

    public int isHide;
    /**
     * Elements carry only the base fields, with no showTitle flag or nested list. A list that is
     * never set reads null, so check it before iterating.
     */
    public List<ServiceTopDTO> serviceTop;
    /**
     * Unlike the top elements, banner elements also carry isShowTitle, which reads false when
     * absent.
     */
    public List<ServiceBannerDTO> serviceBanner;
    /**
     * Each element can hold its own nested deploysVoList, which may be null, empty or filled, so
     * reaching every entry means walking two levels of lists.
     */
    public List<ServiceActivityDTO> serviceActivity;
    /**
     * Uses the shared HomeFunctionBean instead of a nested DTO, so these elements also carry tags,
     * startTime, typeId and an untyped deploysVoList that the DTOs lack.
     */
    public List<HomeFunctionBean> memberService;

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * bean.
     */
    public List<ServiceTopDTO> getServiceTop() {
        return serviceTop;
    }

    /**
     * Stores the caller's list as it is; passing the same list to two beans makes them share
     * elements.
     */
    public void setServiceTop(List<ServiceTopDTO> serviceTop) {
        this.serviceTop = serviceTop;
    }

    public List<ServiceBannerDTO> getServiceBanner() {
        return serviceBanner;
    }

    public void setServiceBanner(List<ServiceBannerDTO> serviceBanner) {
        this.serviceBanner = serviceBanner;
    }

    public List<ServiceActivityDTO> getServiceActivity() {
        return serviceActivity;
    }

    public void setServiceActivity(List<ServiceActivityDTO> serviceActivity) {
        this.serviceActivity = serviceActivity;
    }

    public List<HomeFunctionBean> getMemberService() {
        return memberService;
    }

    public void setMemberService(List<HomeFunctionBean> memberService) {
        this.memberService = memberService;
    }

    /**
     * Base entry shape: eight String fields and the int num. It stands alone rather than extending
     * or being extended by the other DTOs.
     */
    public static class ServiceTopDTO {
        /**
         * effectiveTime :
         * id : 1
         * num : 1
         * parameter :
         * publisher : admin
         * serviceHallType : 01activityClassifyTop
         * serviceTitle : 我的会员
         * storagePath : 111.png
         * url : aa/df.html
         */

        public String effectiveTime;
        /**
         * A String, so ids compare by equals and sort as text, e.g. "10".compareTo("2") is
         * negative, putting "10" before "2".
         */
        public String id;
        /**
         * Reads 0 when never set, so entries missing it all tie at 0 when ordered by num.
         */
        public int num;
        public String parameter;
        public String publisher;
        /**
         * Plain text with no allowed set of values enforced here; any string, including null, is
         * kept.
         */
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        /**
         * Stored exactly as given; nothing here joins it with a base address or checks its form.
         */
        public String url;

        public String getEffectiveTime() {
            return effectiveTime;
        }

        /**
         * Like every setter in these DTOs, this assigns without trimming or checking, so an empty
         * string and null stay distinct.
         */
        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same nine base fields as ServiceTopDTO plus isShowTitle. The two classes are unrelated
     * types, so neither can be passed where the other is expected, and a change to the base fields
     * has to be made in each class.
     */
    public static class ServiceBannerDTO {
        /**
         * effectiveTime :
         * id : 1
         * num : 1
         * parameter :
         * publisher : admin
         * serviceHallType : 01activityHot
         * serviceTitle : HOT活动
         * storagePath : 111.png
         * url : aa/df.html
         * isShowTitle : false
         */

        public String effectiveTime;
        public String id;
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        public String url;
        /**
         * Reads false when never set.
         */
        public boolean isShowTitle;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The boolean getter uses the is prefix on a field that already has it, so the accessor
         * property is showTitle rather than isShowTitle.
         */
        public boolean isShowTitle() {
            return isShowTitle;
        }

        /**
         * The parameter name differs from the field name, so the assignment needs no this
         * qualifier.
         */
        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }
    }

    /**
     * Same nine base fields again, plus a nested list of entries and the showTitle flag; it is
     * independent of the other two DTO classes.
     */
    public static class ServiceActivityDTO {
        /**
         * effectiveTime :
         * id : 1
         * num : 2
         * parameter :
         * publisher : admin
         * serviceHallType : 01activityClassifyDict
         * serviceTitle : 音乐
         * storagePath : df.png
         * url : ff/ff.html
         * deploysVoList : [{"effectiveTime":"","id":"1","num":1,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"HOT活动","storagePath":"111.png","url":"aa/df.html","isShowTitle":false},{"effectiveTime":"","id":"2","num":2,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"招募会员","storagePath":"222.png","url":"bb/df.html","isShowTitle":false},{"effectiveTime":"","id":"3","num":3,"parameter":"","publisher":"admin","serviceHallType":"01activityHot","serviceTitle":"精彩视频","storagePath":"333.png","url":"cc/df.html","isShowTitle":false}]
         * isShowTitle : false
         */

        public String effectiveTime;
        public String id;
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        public String url;
        /**
         * Each activity item owns its own list reference. It is null until set and may be empty,
         * so check both before reading entries.
         */
        public List<DeploysVoListDTO> deploysVoList;
        public boolean isShowTitle;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the stored list itself, so edits made through it show in this item.
         */
        public List<DeploysVoListDTO> getDeploysVoList() {
            return deploysVoList;
        }

        /**
         * Keeps the given reference; giving one list to two items makes them share nested entries.
         */
        public void setDeploysVoList(List<DeploysVoListDTO> deploysVoList) {
            this.deploysVoList = deploysVoList;
        }

        public boolean isShowTitle() {
            return isShowTitle;
        }

        /**
         * Writes the isShowTitle field behind the showTitle property.
         */
        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }


    }

}

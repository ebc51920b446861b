/*
 * Models an older home payload marked @Deprecated, so any use triggers compiler deprecation
 * warnings. The outer bean holds lists of headlines, services, service-number groups, banners and
 * activity entries, plus two long counters and a rows value; nested static classes define the
 * element types. Two accessor pairs do not match their fields: getHomeBanner/setHomeBanner use
 * topBanners, and getHomeService/setHomeService use services. Accessor-based and field-based tools
 * therefore see different names for the same data. Nothing is computed or validated, and
 * references pass straight through.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class HomeDataBeanBak implements Serializable {

    /**
     * Typed with this file's own HomeHeadlinesDTO, which is distinct from
     * HomeDataBean.HomeHeadlinesDTO despite the same simple name.
     */
    public List<HomeHeadlinesDTO> homeHeadlines;
    /**
     * Backs the homeService accessors. There is no getServices or setServices, so the JavaBeans
     * property name for this field is homeService.
     */
    public List<HomeServiceDTO> services;
    /**
     * Each element holds its own list of DeploysVoListDTO, giving two typed levels: the groups
     * here and the entries inside them.
     */
    public List<HomeServiceNumberDTO> homeServiceNumber;
    public List<HomeBannerDTO> newHomeBanner;
    /**
     * Shares its element type with services, but the two are separate fields, so setting one
     * leaves the other untouched.
     */
    public List<HomeServiceDTO> newHomeService;
    /**
     * The only field with an initializer, so a new instance starts with rows at 1 rather than 0.
     * It has no accessors, so only direct field access changes it.
     */
    public int rows = 1;
    /**
     * Holds top-level DeploysVoListDTO entries directly, without the HomeServiceNumberDTO wrapper
     * level.
     */
    public List<DeploysVoListDTO> serviceActivity;
    /**
     * The counters are longs that default to 0, and no check keeps them non-negative.
     */
    public long sysDepartCount;
    public long unionUserCount;
    /**
     * Backs the homeBanner accessors, so getHomeBanner() returns this list. newHomeBanner is a
     * separate field with its own accessor pair.
     */
    public List<HomeBannerDTO> topBanners;

    /**
     * Named for homeBanner but returns topBanners. After setHomeBanner(list), both getHomeBanner()
     * and the topBanners field give that same list.
     */
    public List<HomeBannerDTO> getHomeBanner() {
        return topBanners;
    }

    public List<HomeHeadlinesDTO> getHomeHeadlines() {
        return homeHeadlines;
    }

    /**
     * Returns services. For example, setHomeService(list) followed by getHomeService() yields that
     * list, and the public services field holds it too.
     */
    public List<HomeServiceDTO> getHomeService() {
        return services;
    }

    /**
     * Returns the group list, and each group's entries come from calling getDeploysVoList() on its
     * elements.
     */
    public List<HomeServiceNumberDTO> getHomeServiceNumber() {
        return homeServiceNumber;
    }

    public List<HomeBannerDTO> getNewHomeBanner() {
        return newHomeBanner;
    }

    public List<HomeServiceDTO> getNewHomeService() {
        return newHomeService;
    }

    /**
     * Returns the flat activity list, which is null until setServiceActivity or the field is
     * assigned.
     */
    public List<DeploysVoListDTO> getServiceActivity() {
        return serviceActivity;
    }

    /**
     * Returns the stored long, since no count is derived from the lists in this bean.
     */
    public long getSysDepartCount() {
        return sysDepartCount;
    }

    public long getUnionUserCount() {
        return unionUserCount;
    }

    /**
     * Writes topBanners, replacing whatever list the field held before.
     */
    public void setHomeBanner(List<HomeBannerDTO> homeBanner) {
        this.topBanners = homeBanner;
    }

    public void setHomeHeadlines(List<HomeHeadlinesDTO> homeHeadlines) {
        this.homeHeadlines = homeHeadlines;
    }

    /**
     * Writes services and leaves newHomeService unaffected.
     */
    public void setHomeService(List<HomeServiceDTO> homeService) {
        this.services = homeService;
    }

    public void setHomeServiceNumber(List<HomeServiceNumberDTO> homeServiceNumber) {
        this.homeServiceNumber = homeServiceNumber;
    }

    public void setNewHomeBanner(List<HomeBannerDTO> newHomeBanner) {
        this.newHomeBanner = newHomeBanner;
    }

    public void setNewHomeService(List<HomeServiceDTO> newHomeService) {
        this.newHomeService = newHomeService;
    }

    public void setServiceActivity(List<DeploysVoListDTO> serviceActivity) {
        this.serviceActivity = serviceActivity;
    }

    public void setSysDepartCount(long sysDepartCount) {
        this.sysDepartCount = sysDepartCount;
    }

    public void setUnionUserCount(long unionUserCount) {
        this.unionUserCount = unionUserCount;
    }

    /**
     * Has the same field set as HomeDataBean.HomeServiceDTO but is a separate type, so values do
     * not move between the two beans without copying.
     */
    public static class HomeServiceDTO implements Serializable {

        /**
         * Object-typed. In this file, only HomeServiceNumberDTO types this field as a list.
         */
        public Object deploysVoList;
        public String effectiveTime;
        public String id;
        /**
         * The accessors are isShowTitle() and setShowTitle(), so the bean property is showTitle
         * while the field keeps the "is" prefix.
         */
        public boolean isShowTitle;
        /**
         * An int that stays 0 when never set.
         */
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        public Object typeId;
        public String url;

        /**
         * Returns the stored Object reference without conversion.
         */
        public Object getDeploysVoList() {
            return deploysVoList;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getParameter() {
            return parameter;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getServiceHallType() {
            return serviceHallType;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getStoragePath() {
            return storagePath;
        }

        public Object getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowTitle() {
            return isShowTitle;
        }

        public void setDeploysVoList(Object deploysVoList) {
            this.deploysVoList = deploysVoList;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setServiceHallType(String serviceHallType) {
            this.serviceHallType = serviceHallType;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public void setStoragePath(String storagePath) {
            this.storagePath = storagePath;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The group element of homeServiceNumber. It has the same scalar fields as HomeServiceDTO,
     * with deploysVoList typed as a list of DeploysVoListDTO instead of Object.
     */
    public static class HomeServiceNumberDTO {

        /**
         * Null until set. Its elements are top-level DeploysVoListDTO objects whose own nested
         * field is Object, so typed nesting ends one level down.
         */
        public List<DeploysVoListDTO> deploysVoList;
        public String effectiveTime;
        public String id;
        public boolean isShowTitle;
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        public Object typeId;
        public String url;

        /**
         * Returns the list itself, so changes made through it show up in this group.
         */
        public List<DeploysVoListDTO> getDeploysVoList() {
            return deploysVoList;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getParameter() {
            return parameter;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getServiceHallType() {
            return serviceHallType;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getStoragePath() {
            return storagePath;
        }

        public Object getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowTitle() {
            return isShowTitle;
        }

        public void setDeploysVoList(List<DeploysVoListDTO> deploysVoList) {
            this.deploysVoList = deploysVoList;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setServiceHallType(String serviceHallType) {
            this.serviceHallType = serviceHallType;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        /**
         * The setter name drops "is": setShowTitle(false) sets isShowTitle to false.
         */
        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public void setStoragePath(String storagePath) {
            this.storagePath = storagePath;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A headline element without isShowTitle or its accessors, otherwise having the same fields as
     * HomeBannerDTO.
     */
    public static class HomeHeadlinesDTO {

        /**
         * Object-typed, so any runtime type can be stored here.
         */
        public Object deploysVoList;
        public String effectiveTime;
        public String id;
        /**
         * A primitive int, so an unset value reads as 0.
         */
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        public Object typeId;
        public String url;

        public Object getDeploysVoList() {
            return deploysVoList;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getParameter() {
            return parameter;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getServiceHallType() {
            return serviceHallType;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getStoragePath() {
            return storagePath;
        }

        public Object getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setDeploysVoList(Object deploysVoList) {
            this.deploysVoList = deploysVoList;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setServiceHallType(String serviceHallType) {
            this.serviceHallType = serviceHallType;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public void setStoragePath(String storagePath) {
            this.storagePath = storagePath;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The banner element used by both topBanners and newHomeBanner. Its fields match
     * HomeServiceDTO exactly, but the two types are not interchangeable in typed lists.
     */
    public static class HomeBannerDTO {

        public Object deploysVoList;
        public String effectiveTime;
        public String id;
        /**
         * Read via isShowTitle() and written via setShowTitle(), and false until set.
         */
        public boolean isShowTitle;
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        /**
         * An Object-typed identifier, so check its type before casting.
         */
        public Object typeId;
        public String url;

        public Object getDeploysVoList() {
            return deploysVoList;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getParameter() {
            return parameter;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getServiceHallType() {
            return serviceHallType;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getStoragePath() {
            return storagePath;
        }

        public Object getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The getter keeps the "is" prefix of the field name, matching the boolean getter pattern.
         */
        public boolean isShowTitle() {
            return isShowTitle;
        }

        public void setDeploysVoList(Object deploysVoList) {
            this.deploysVoList = deploysVoList;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setServiceHallType(String serviceHallType) {
            this.serviceHallType = serviceHallType;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        /**
         * Stores the argument in isShowTitle and changes no other field.
         */
        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public void setStoragePath(String storagePath) {
            this.storagePath = storagePath;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

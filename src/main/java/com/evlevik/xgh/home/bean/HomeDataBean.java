/*
 * Models one home-screen payload as a tree. The outer bean holds a services wrapper plus lists of
 * function items, banners, headlines and special events, and each static nested class describes
 * one element type. Data goes in only by assignment, through public fields or setters that store
 * the given reference, and comes out through getters returning that same reference. There is no
 * derived state, no required call order and no validation. The nested classes share simple names
 * with those in HomeDataBeanBak, so code using both must qualify them.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    /**
     * The service entries sit one level down in services.allData, so readers must null-check
     * services before reaching the list.
     */
    public HomeServiceBean services;
    /**
     * Stored and returned by reference, so adding to the list obtained from getWaterfallTypes
     * changes what this bean holds.
     */
    public List<HomeFunctionBean> waterfallTypes;
    /**
     * Each banner is a HomeBannerDTO whose fields mirror HomeServiceDTO's. The two types are not
     * interchangeable, so moving data between them means copying field by field.
     */
    public List<HomeBannerDTO> topBanners;
    /**
     * Headline elements lack the showTitle flag that banner and service elements carry.
     */
    public List<HomeHeadlinesDTO> news;
    /**
     * Special events use a different shape from the other lists, with image size and position
     * numbers instead of title and publisher fields.
     */
    public List<HomeSpecialEventDTO> specialEvents;

    /**
     * Returns the stored list itself, or null when neither the field nor setNews has been
     * assigned.
     */
    public List<HomeHeadlinesDTO> getNews() {
        return news;
    }

    /**
     * Returns the wrapper, not the list, so callers continue with getAllData() on the result.
     */
    public HomeServiceBean getServices() {
        return services;
    }

    public List<HomeSpecialEventDTO> getSpecialEvents() {
        return specialEvents;
    }

    public List<HomeBannerDTO> getTopBanners() {
        return topBanners;
    }

    public List<HomeFunctionBean> getWaterfallTypes() {
        return waterfallTypes;
    }

    public void setNews(List<HomeHeadlinesDTO> news) {
        this.news = news;
    }

    /**
     * Replaces the whole wrapper. A HomeServiceBean returned earlier keeps its own allData but is
     * no longer reachable from this bean.
     */
    public void setServices(HomeServiceBean services) {
        this.services = services;
    }

    public void setSpecialEvents(List<HomeSpecialEventDTO> specialEvents) {
        this.specialEvents = specialEvents;
    }

    public void setTopBanners(List<HomeBannerDTO> topBanners) {
        this.topBanners = topBanners;
    }

    public void setWaterfallTypes(List<HomeFunctionBean> waterfallTypes) {
        this.waterfallTypes = waterfallTypes;
    }

    /**
     * Wraps the service list under allData, its only field, and implements Serializable like the
     * outer bean.
     */
    public static class HomeServiceBean implements Serializable {
        /**
         * The element type is this class's nested HomeServiceDTO, not the identically named class
         * in HomeDataBeanBak.
         */
        public List<HomeServiceDTO> allData;

        public List<HomeServiceDTO> getAllData() {
            return allData;
        }

        public void setAllData(List<HomeServiceDTO> allData) {
            this.allData = allData;
        }
    }

    /**
     * Matches HomeServiceDTO field for field, except that deploysVoList is typed as a list of
     * DeploysVoListDTO. This gives one level of typed nesting where the other element types use
     * Object.
     */
    public static class HomeServiceNumberDTO {

        /**
         * A list of the top-level DeploysVoListDTO, whose own deploysVoList is Object, so typing
         * stops after this level.
         */
        public List<DeploysVoListDTO> deploysVoList;
        public String effectiveTime;
        public String id;
        /**
         * The field isShowTitle maps to the accessor pair isShowTitle()/setShowTitle(), so
         * bean-style tools name the property showTitle.
         */
        public boolean isShowTitle;
        /**
         * A primitive int, so an absent value reads as 0 rather than null, and an explicit 0
         * cannot be told apart from an unset one.
         */
        public int num;
        public String parameter;
        public String publisher;
        public String serviceHallType;
        public String serviceTitle;
        public String storagePath;
        /**
         * Declared Object, so read it with an instanceof check before casting.
         */
        public Object typeId;
        public String url;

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

        /**
         * A JavaBeans boolean getter whose name reuses the field name, which already starts with
         * "is".
         */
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
         * The setter drops the "is" prefix. For example, setShowTitle(true) followed by
         * isShowTitle() returns true, the same value as reading the field.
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
     * Has the same fields as HomeBannerDTO minus isShowTitle and its accessors, so code copying a
     * banner into a headline must drop that flag.
     */
    public static class HomeHeadlinesDTO {

        /**
         * Declared Object, unlike the typed list in HomeServiceNumberDTO, so no element type is
         * enforced here.
         */
        public Object deploysVoList;
        public String effectiveTime;
        public String id;
        /**
         * A primitive that stays 0 when never set.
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
     * Field for field the same as HomeServiceDTO, yet a distinct class, so a List<HomeBannerDTO>
     * rejects HomeServiceDTO elements at compile time.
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
         * Object-typed, so cast only after checking.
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
     * Describes a special-event tile with integer geometry fields and a showOrHide int instead of
     * a boolean. No meaning is given here to any particular value of those ints.
     */
    public static class HomeSpecialEventDTO {

        /**
         * Height and width are plain ints that default to 0. They are not checked against
         * proportion or against each other.
         */
        public int height;
        public String img;
        /**
         * index defaults to 0 when never set, so an unset value looks the same as an explicit 0.
         */
        public int index;
        public String parameter;
        public int proportion;
        public String serviceHallType;
        /**
         * An int rather than a boolean, so any value, negatives included, can be stored, and this
         * class does not restrict it.
         */
        public int showOrHide;
        public String url;
        public int width;

        public int getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public int getIndex() {
            return index;
        }

        public String getParameter() {
            return parameter;
        }

        public int getProportion() {
            return proportion;
        }

        public String getServiceHallType() {
            return serviceHallType;
        }

        public int getShowOrHide() {
            return showOrHide;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public void setServiceHallType(String serviceHallType) {
            this.serviceHallType = serviceHallType;
        }

        public void setShowOrHide(int showOrHide) {
            this.showOrHide = showOrHide;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * The service element type used by HomeServiceBean.allData, and like its wrapper it implements
     * Serializable.
     */
    public static class HomeServiceDTO implements Serializable {

        /**
         * Object-typed here, while HomeServiceNumberDTO carries the typed list version.
         */
        public Object deploysVoList;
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

        /**
         * Stores into isShowTitle. The accessor names drop or keep the "is" prefix, but both touch
         * this one field.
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

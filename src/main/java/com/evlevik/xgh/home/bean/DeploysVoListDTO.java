/*
 * Carries one flat record of strings, an int counter and a flag, plus two Object-typed fields that
 * hold whatever value a caller or mapper assigns. Every accessor reads or writes its public field
 * directly, so field access and accessor access always agree. Nothing is validated or copied, and
 * nothing is defaulted beyond Java's own defaults of null, 0 and false.
 */
package com.evlevik.xgh.home.bean;

import java.io.Serializable;

public class DeploysVoListDTO implements Serializable {

    /**
     * Declared Object, so code reading it must check the runtime type before casting.
     * HomeServiceNumberDTO types a field of the same name as a list of this class instead.
     */
    public Object deploysVoList;
    public String effectiveTime;
    public String id;
    /**
     * The getter isShowTitle() and setter setShowTitle() follow the JavaBeans boolean pattern.
     * Accessor-based tools therefore see a property called showTitle, while field-based tools see
     * isShowTitle.
     */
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

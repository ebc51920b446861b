/*
 * Holds one page of results: four int counters, the searchCount flag and a list of Record rows.
 * Nothing here computes or checks any value; each field holds exactly what was set or
 * deserialized. Record is a flat row whose fields are all public and also have getters and
 * setters.
 */
package app.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the whole page, including every element of records, is written when the page is
 * serialized. No serialVersionUID is declared, so any field change breaks reading copies saved
 * under the old shape.
 */
public class PagedList implements Serializable {

    /**
     * current, pages, size and total are independent ints. None is derived from another or from
     * records.size(), so keeping them consistent is up to whoever fills them.
     */
    public int current;
    public int pages;
    public int size;
    public boolean searchCount;
    public int total;

    /**
     * Stays null until it is set or deserialized. getRecords returns this same list, not a copy,
     * so callers must check for null, and changes they make show up in the page.
     */
    public List<Record> records;


    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<Record> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    /**
     * Static, so a Record can be created without an enclosing PagedList. It must be Serializable
     * because serializing a PagedList writes each element of records, and a non-serializable
     * element would throw NotSerializableException.
     */
    public static class Record implements Serializable {
        /**
         * amount and money are separate ints, and no code here relates one to the other.
         */
        public int amount;
        public String appId;
        public int checkPoint;
        public String clockActivityId;
        public String createBy;
        public String createTime;
        public int id;
        /**
         * isSend is an int, not a boolean, so it can hold values other than 0 and 1.
         */
        public int isSend;
        public int money;
        public String outBatchNo;
        public String outDetailNo;
        public String selectCar;
        public String sendMsg;
        public String time;
        public String userId;
        public String wxOpenId;

        public int getAmount() {
            return amount;
        }

        public String getAppId() {
            return appId;
        }

        public int getCheckPoint() {
            return checkPoint;
        }

        public String getClockActivityId() {
            return clockActivityId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getIsSend() {
            return isSend;
        }

        public int getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        public String getOutDetailNo() {
            return outDetailNo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSendMsg() {
            return sendMsg;
        }

        public String getUserId() {
            return userId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCheckPoint(int checkPoint) {
            this.checkPoint = checkPoint;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setOutDetailNo(String outDetailNo) {
            this.outDetailNo = outDetailNo;
        }

        public void setSelectCar(String selectCar) {
            this.selectCar = selectCar;
        }

        public String getOutBatchNo() {
            return outBatchNo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSelectCar() {
            return selectCar;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClockActivityId(String clockActivityId) {
            this.clockActivityId = clockActivityId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public void setOutBatchNo(String outBatchNo) {
            this.outBatchNo = outBatchNo;
        }
    }
}

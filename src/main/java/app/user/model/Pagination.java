/*
 * Serializable page of OrgUserRelation records, with the counters that come with a page: current
 * page, page size, total, page count, a search-count flag and an untyped orders list. Every value
 * is a public field with a matching getter and setter. Nothing here derives pages from total and
 * size or checks that the counters agree, so each holds whatever was assigned. OrgUserRelation is
 * a static nested record of string ids, codes and audit stamps, plus two int fields.
 */
package app.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class Pagination implements Serializable {
    /**
     * Primitive counters read 0 when never set, which cannot be told apart from a real zero; size,
     * total and pages behave the same way.
     */
    public int current;


    /**
     * Stays null until assigned, so readers must check before iterating.
     */
    public List<OrgUserRelation> records;
    public boolean searchCount;
    public int size;
    public int total;


    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int pages;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }


    /**
     * With the wildcard type, elements come back as Object, and setOrders accepts a list of any
     * element type.
     */
    public List<?> getOrders() {
        return orders;
    }

    public List<OrgUserRelation> getRecords() {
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

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public List<?> orders;

    public void setRecords(List<OrgUserRelation> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    /**
     * Static nested, so instances need no enclosing Pagination and are serialized on their own.
     */
    public static class OrgUserRelation  implements Serializable {
        public String changeReason;
        public String createBy;
        /**
         * Time stamps are kept as plain strings and never parsed; updateTime is handled the same
         * way.
         */
        public String createTime;

        public String getChangeReason() {
            return changeReason;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntoId(String intoId) {
            this.intoId = intoId;
        }

        public void setManageDepartId(String manageDepartId) {
            this.manageDepartId = manageDepartId;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String id;
        public String intoId;
        public String manageDepartId;
        public String orgCode;
        public String outId;
        public String sysOrgCode;
        public String updateBy;
        public String updateTime;
        public String userId;

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public void setSysOrgCode(String sysOrgCode) {
            this.sysOrgCode = sysOrgCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setChangeReason(String changeReason) {
            this.changeReason = changeReason;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getIntoId() {
            return intoId;
        }

        public String getManageDepartId() {
            return manageDepartId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOutId() {
            return outId;
        }

        public String getSysOrgCode() {
            return sysOrgCode;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUserId() {
            return userId;
        }

        public int getVersion() {
            return version;
        }

        public String type;
        /**
         * status and version are primitives, so both read 0 until set.
         */
        public int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int version;
    }
}

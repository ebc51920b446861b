/*
 * Carries one page of point-change records together with the paging counters that describe it, and
 * serializes as a unit with its nested record type. The counters and the record list are set
 * independently: nothing here derives pages from total and size, or checks that records holds size
 * entries. Each IntegralRecord row is a flat set of public fields with accessors that read back
 * values unchanged.
 */
package app.points;

import java.io.Serializable;
import java.util.List;

public class PageResult implements Serializable {

    /**
     * The four counters default to zero until set, and a zero pages or total is returned as-is
     * rather than treated as missing.
     */
    public int current;
    public int pages;
    public int size;
    public int total;
    /**
     * Stored flag only; no code in this class reads it.
     */
    public boolean searchCount;
    /**
     * Null until setRecords runs; the setter keeps the caller's list reference, so later changes
     * to that list show through getRecords.
     */
    public List<IntegralRecord> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<IntegralRecord> getRecords() {
        return records;
    }

    public void setRecords(List<IntegralRecord> records) {
        this.records = records;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    /**
     * One record row. integralBefore, integralChange and integralAfter are stored by their own
     * setters and none is computed from the others, so a row with before 100 and change 20 keeps
     * whatever after was set, even if it is not 120.
     */
    public static class IntegralRecord implements Serializable {
        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIntegralAfter() {
            return integralAfter;
        }

        public void setIntegralChange(int integralChange) {
            this.integralChange = integralChange;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setIntegralAfter(int integralAfter) {
            this.integralAfter = integralAfter;
        }

        public void setIntegralBefore(int integralBefore) {
            this.integralBefore = integralBefore;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIntegralBefore() {
            return integralBefore;
        }

        public int getIntegralChange() {
            return integralChange;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMaterialId() {
            return materialId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getId() {
            return id;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getSource() {
            return source;
        }

        public String getUserId() {
            return userId;
        }

        public String id;
        public String userId;
        public String couponId;
        public String materialId;
        public String orgId;
        /**
         * createTime stays text and is never parsed, so its format is whatever the setter
         * received.
         */
        public String createTime;
        public String remarks;
        public int source;
        public int changeType;
        public int integralBefore;
        public int integralChange;
        public int integralAfter;

    }
}

/*
 * Holds one page of activity results: paging counters plus a list of ActivityBean records, each a
 * flat set of activity fields with accessors. No method computes anything; every counter and
 * record is kept exactly as set. Consistency between total, size, pages and current therefore
 * rests on whoever fills the object. setRecords keeps the given list by reference, so later
 * changes to that list show through getRecords.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityPageResult implements Serializable {
    /**
     * current, pages, size and total are ints that default to 0, so an unfilled object looks like
     * page 0 of 0. A caller that needs to know whether more pages exist must compare current with
     * pages itself: current 2 against pages 3 leaves one more page.
     */
    public int current;
    public int pages;
    public List<ActivityBean> records;
    /**
     * A boolean that defaults to false; its getter is isSearchCount, so JavaBeans tools see a
     * property named searchCount.
     */
    public boolean searchCount;
    public int size;
    public int total;
    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<ActivityBean> getRecords() {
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

    public void setRecords(List<ActivityBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }


    /**
     * Static nested, so a record can be created without an ActivityPageResult instance, for
     * example by a reflective mapper or on its own.
     */
    public static class ActivityBean implements Serializable {

        /**
         * The field is isReceive but the accessors are setReceive and isReceive, so
         * JavaBeans-based tools see a boolean property named receive.
         */
        public boolean isReceive;
        /**
         * minConsumAmt and expectCost are doubles here, while minConsumAmt is a String in
         * ActivityDetailBean and CouponBean, so copying between them needs explicit conversion. An
         * unset double reads as 0.0, not null.
         */
        public double minConsumAmt;
        public double expectCost;
        public int integralNum;
        /**
         * actId and id are separate identifiers with separate accessors; neither is derived from
         * the other.
         */
        public String actId;
        public String id;//ID
        public String createTime;//创建时间
        public String actName;//活动名
        public String actType;
        public String endDate;//结束日期
        public String startDate;//开始日期
        /**
         * The expected and received counts are Strings, so "100" and "80" must be parsed before
         * subtracting gives 20. Comparing them as text would order "100" before "80".
         */
        public String expectAmount;//预计发放数量
        public String receiveAmount;//已领取数量
        public String budgetCode;//预算代码
        public String budgetissCode;//预算发行代码
        public String fullReduceAmt;//满减金额
        public String orgId;//机构Id
        public String orgName;//机构名字
        public String actState;//活动状态

        public String result;


        public void setReceive(boolean receive) {
            isReceive = receive;
        }

        public String getActName() {
            return actName;
        }

        public String getActState() {
            return actState;
        }

        public String getActType() {
            return actType;
        }

        public String getBudgetCode() {
            return budgetCode;
        }

        public String getBudgetissCode() {
            return budgetissCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setExpectAmount(String expectAmount) {
            this.expectAmount = expectAmount;
        }

        public String getFullReduceAmt() {
            return fullReduceAmt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getMinConsumAmt() {
            return minConsumAmt;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public String getResult() {
            return result;
        }

        public String getStartDate() {
            return startDate;
        }

        public boolean isReceive() {
            return isReceive;
        }

        public String getActId() {
            return actId;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public void setActState(String actState) {
            this.actState = actState;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public void setBudgetCode(String budgetCode) {
            this.budgetCode = budgetCode;
        }

        public void setBudgetissCode(String budgetissCode) {
            this.budgetissCode = budgetissCode;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getExpectAmount() {
            return expectAmount;
        }

        public double getExpectCost() {
            return expectCost;
        }

        public void setFullReduceAmt(String fullReduceAmt) {
            this.fullReduceAmt = fullReduceAmt;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setMinConsumAmt(double minConsumAmt) {
            this.minConsumAmt = minConsumAmt;
        }

        public void setExpectCost(double expectCost) {
            this.expectCost = expectCost;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }
    }
}

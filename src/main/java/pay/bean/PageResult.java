/*
 * Holds one page of order records with the same paging counters as ActivityPageResult, kept as set
 * with no computation. Each OrderRecord is a static nested class of String fields with accessors,
 * so it can be built without an enclosing PageResult.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class PageResult  implements Serializable {
    public int current;
    public int pages;
    /**
     * The records list is kept and returned by reference; a null list stays null rather than
     * becoming empty.
     */
    public List<OrderRecord> records;
    public boolean searchCount;
    public int size;
    public int total;
    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<OrderRecord> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    /**
     * The boolean getter is named isSearchCount, so JavaBeans tools see a property named
     * searchCount.
     */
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

    public void setRecords(List<OrderRecord> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }


    public static class OrderRecord implements Serializable {
        public String createTime;
        public String discountAmt;
        public String id;
        public String merName;
        public String orderNo;
        /**
         * All three amounts are Strings, and nothing here relates them. A caller who wants "10.00"
         * minus "2.50" must parse both first to get 7.50, since string operations would only
         * concatenate or compare text.
         */
        public String origTxnAmt;
        public String payAmt;
        /**
         * type is a free String; the class does not restrict its values.
         */
        public String type;
        /**
         * uid and id are separate fields; neither is derived from the other.
         */
        public String uid;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrigTxnAmt(String origTxnAmt) {
            this.origTxnAmt = origTxnAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public String getMerName() {
            return merName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrigTxnAmt() {
            return origTxnAmt;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public String getUid() {
            return uid;
        }
    }
}

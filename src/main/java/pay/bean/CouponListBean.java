/*
 * Wraps a list of CouponBean records, stored and returned by reference.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {

    public List<CouponBean> records;

    public List<CouponBean> getRecords() {
        return records;
    }

    public void setRecords(List<CouponBean> records) {
        this.records = records;
    }
}

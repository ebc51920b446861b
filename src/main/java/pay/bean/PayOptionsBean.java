/*
 * Groups a TransactionInfo with lists of PayCardBean and CouponBean objects. The setters store the
 * given objects by reference, so changes to a list after setting show through the getters.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class PayOptionsBean implements Serializable {

    public TransactionInfo scanData;
    public List<PayCardBean> bankBeanList;
    public List<CouponBean> couponBeanList;

    public List<PayCardBean> getBankBeanList() {
        return bankBeanList;
    }

    public List<CouponBean> getCouponBeanList() {
        return couponBeanList;
    }

    public TransactionInfo getScanData() {
        return scanData;
    }

    public void setBankBeanList(List<PayCardBean> bankBeanList) {
        this.bankBeanList = bankBeanList;
    }

    public void setCouponBeanList(List<CouponBean> couponBeanList) {
        this.couponBeanList = couponBeanList;
    }

    public void setScanData(TransactionInfo scanData) {
        this.scanData = scanData;
    }

}

/*
 * Bundles a bank id, two string lists, a price string and a TransactionInfo. couponBeanList here
 * is a List<String>, while PayOptionsBean's couponBeanList holds CouponBean objects, so one cannot
 * be assigned to the other. Lists and scanData are stored by reference.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class PayBean implements Serializable {
    public String bankId;
    public List<String> couponPriceList;
    public List<String> couponBeanList;
    public String olderPrice;
    /**
     * Serializing a PayBean also serializes this TransactionInfo and its PayeeInfo, both of which
     * are Serializable.
     */
    public TransactionInfo scanData;

    public String getBankId() {
        return bankId;
    }

    public void setOlderPrice(String olderPrice) {
        this.olderPrice = olderPrice;
    }

    public List<String> getCouponPriceList() {
        return couponPriceList;
    }

    public String getOlderPrice() {
        return olderPrice;
    }

    public TransactionInfo getScanData() {
        return scanData;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCouponPriceList(List<String> couponPriceList) {
        this.couponPriceList = couponPriceList;
    }

    public void setCouponBeanList(List<String> couponBeanList) {
        this.couponBeanList = couponBeanList;
    }

    public List<String> getCouponBeanList() {
        return couponBeanList;
    }

    public void setScanData(TransactionInfo scanData) {
        this.scanData = scanData;
    }

}

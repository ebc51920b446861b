/*
 * Describes one coupon with public fields and accessors: activity id and name, issuing bank,
 * balances, expiry, amount thresholds, state, type and a mutable isCheck flag. Balances, state and
 * type are ints that default to 0. Amounts and expiry are strings that stay null when unset.
 */
package pay.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    public String actId;
    public String actName;
    /**
     * avlBalance and totalBalance are independent ints; nothing here keeps avlBalance at or below
     * totalBalance.
     */
    public int avlBalance;
    public String bank;
    public String expireTime;
    public String fullReduceAmt;//满减金额
    public String id;
    /**
     * The accessors setCheck and isCheck make JavaBeans tools see this as a property named check;
     * it defaults to false.
     */
    public boolean isCheck;
    public String minConsumAmt;//最小使用金额
    public int state;
    public int totalBalance;
    /**
     * couponType has a getter but no setter, so it changes only through direct field access.
     * Unset, it reads 0, which differs from the 1 the comment describes.
     */
    public int couponType;//消费券类型，1为云闪付券

    public void setAvlBalance(int avlBalance) {
        this.avlBalance = avlBalance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAvlBalance() {
        return avlBalance;
    }

    public String getBank() {
        return bank;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMinConsumAmt() {
        return minConsumAmt;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getActName() {
        return actName;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setTotalBalance(int totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFullReduceAmt(String fullReduceAmt) {
        this.fullReduceAmt = fullReduceAmt;
    }

    public String getFullReduceAmt() {
        return fullReduceAmt;
    }

    public void setMinConsumAmt(String minConsumAmt) {
        this.minConsumAmt = minConsumAmt;
    }

    public String getActId() {
        return actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getCouponType() {
        return couponType;
    }
}

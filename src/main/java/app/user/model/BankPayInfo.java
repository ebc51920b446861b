/*
 * Serializable record of one bank payment with account, bank, payer name, amount, time, result URL
 * and audit state; fields are public and mirrored by getters and setters that perform no checks.
 */
package app.user.model;

import java.io.Serializable;

public class BankPayInfo implements Serializable {
    /**
     * 银行账户
     */
    public String bankAcount;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 交易户名
     */
    public String payAccountName;
    /**
     * 交易金额
     */
    public Integer payAmount;
    /**
     * 交易时间
     */
    public String payTime;

    /**
     * Stored beside payTime with its own setter, so nothing keeps the two values in step.
     */
    public String payTimeStr;
    /**
     * 银行代发返回结果URL
     */
    public String bankReturnUrl;

    /**
     * 审核状态
     */
    public int auditState;



    public void setBankAcount(String bankAcount) {
        this.bankAcount = bankAcount;
    }

    public String getBankAcount() {
        return bankAcount;
    }


    public String getBankName() {
        return bankName;
    }

    public void setPayAccountName(String payAccountName) {
        this.payAccountName = payAccountName;
    }
    public String getPayAccountName() {
        return payAccountName;
    }

    /**
     * Returns the boxed Integer as stored, so it can be null, and unboxing an unset value into an
     * int throws; auditState is a primitive and reads 0 instead.
     */
    public Integer getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankReturnUrl(String bankReturnUrl) {
        this.bankReturnUrl = bankReturnUrl;
    }

    public String getBankReturnUrl() {
        return bankReturnUrl;
    }
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }
}

/*
 * Describes a transaction with an order number, a transaction number, an original amount, a
 * transaction amount and a nested PayeeInfo. The amounts are Strings, and origTxnAmt and txnAmt
 * are never compared or related here. PayeeInfo is Serializable too, so serializing this object
 * includes the payee.
 */
package pay.bean;

import java.io.Serializable;

public class TransactionInfo implements Serializable {

    public String orderNo;
    public String origTxnAmt;
    public PayeeInfo payeeInfo;
    public String txnAmt;
    public String txnNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrigTxnAmt() {
        return origTxnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrigTxnAmt(String origTxnAmt) {
        this.origTxnAmt = origTxnAmt;
    }

    public PayeeInfo getPayeeInfo() {
        return payeeInfo;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setPayeeInfo(PayeeInfo payeeInfo) {
        this.payeeInfo = payeeInfo;
    }

}

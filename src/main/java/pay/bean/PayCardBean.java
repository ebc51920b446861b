/*
 * Describes one payment card with id, card number, name, type and a mutable isCheck flag, all
 * public fields with accessors.
 */
package pay.bean;

import java.io.Serializable;

public class PayCardBean implements Serializable {

    public String id;
    public String accNo;//银行卡号
    public String payCardName;
    public String payCardType;
    /**
     * The accessors setCheck and isCheck make JavaBeans tools see this as a property named check;
     * it defaults to false.
     */
    public boolean isCheck;

    public String getAccNo() {
        return accNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayCardName(String payCardName) {
        this.payCardName = payCardName;
    }

    public void setPayCardType(String payCardType) {
        this.payCardType = payCardType;
    }

    public String getId() {
        return id;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getPayCardName() {
        return payCardName;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

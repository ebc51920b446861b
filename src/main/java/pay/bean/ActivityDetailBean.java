/*
 * Holds the details of one activity as public fields with paired accessors, so direct field access
 * and the accessors have the same effect. minConsumAmt and receivedCost are strings that callers
 * must parse before doing arithmetic. actState and receivedAmount are ints that read as 0 when
 * never set. The class is Serializable with no declared serialVersionUID, so Java derives one from
 * the class shape, and adding or removing members changes it.
 */
package pay.bean;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {

    public String actPic;
    /**
     * An int here, unlike the String actState in ActivityPageResult.ActivityBean, so values moving
     * between the two need explicit conversion.
     */
    public int actState;
    public String activityId;
    public String endDate;
    public String minConsumAmt;
    public String platForm;
    public int receivedAmount;
    public String receivedCost;
    public String remark;
    public String startDate;
    /**
     * actNam and actName are two independent fields with their own accessors; setting one never
     * updates the other.
     */
    public String actNam;
    public String actName;

    public void setActState(int actState) {
        this.actState = actState;
    }

    public void setReceivedAmount(int receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getActPic() {
        return actPic;
    }

    public int getActState() {
        return actState;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setMinConsumAmt(String minConsumAmt) {
        this.minConsumAmt = minConsumAmt;
    }

    public String getMinConsumAmt() {
        return minConsumAmt;
    }

    public String getPlatForm() {
        return platForm;
    }

    public int getReceivedAmount() {
        return receivedAmount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getActNam() {
        return actNam;
    }

    public String getActName() {
        return actName;
    }

    public void setActPic(String actPic) {
        this.actPic = actPic;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setReceivedCost(String receivedCost) {
        this.receivedCost = receivedCost;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceivedCost() {
        return receivedCost;
    }

    public void setActNam(String actNam) {
        this.actNam = actNam;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }
}

/*
 * Serializable holder for one activity entry: its name, dates, state, form URLs, platform and a
 * list of bank payment returns. Every field is public and also has a plain getter and setter, so
 * code may use either path, and neither checks or converts values. Money-like fields differ in
 * type: value is an int, while minConsumAmt is kept as a string.
 */
package app.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消费计划信息
 */

public class ActivityInfo2 implements Serializable {

    public String id;
    public String actName;
    public String applyDate;
    public String auditDate;
    public String remarks;
    public String text;
    /**
     * A primitive, so an unset value reads as 0 and cannot be told apart from a real zero;
     * actState behaves the same way.
     */
    public int value;
    public int actState;// 活动状态
    public String issueFormUrl;//取消激活(发放)申请表
    public String applyFormUrl;//活动申请表
    /**
     * Kept beside platFormStr with independent setters, so nothing keeps the two in step.
     */
    public String platForm;//平台
    public String platFormStr;//平台
    /**
     * Holds BankPayInfo entries and stays null until assigned, so readers must check before
     * iterating.
     */
    public List<BankPayInfo> returns;//返回信息
    /**
     * 最低的消费金额
     */
    public String minConsumAmt;

    public String getActName() {
        return actName;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssueFormUrl() {
        return issueFormUrl;
    }

    public String getMinConsumAmt() {
        return minConsumAmt;
    }

    public String getId() {
        return id;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getPlatFormStr() {
        return platFormStr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public int getActState() {
        return actState;
    }

    public void setApplyFormUrl(String applyFormUrl) {
        this.applyFormUrl = applyFormUrl;
    }

    public String getApplyFormUrl() {
        return applyFormUrl;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setIssueFormUrl(String issueFormUrl) {
        this.issueFormUrl = issueFormUrl;
    }

    public void setMinConsumAmt(String minConsumAmt) {
        this.minConsumAmt = minConsumAmt;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPlatFormStr(String platFormStr) {
        this.platFormStr = platFormStr;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<BankPayInfo> getReturns() {
        return returns;
    }

    public void setActState(int actState) {
        this.actState = actState;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setReturns(List<BankPayInfo> returns) {
        this.returns = returns;
    }
}

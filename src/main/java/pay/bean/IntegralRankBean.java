/*
 * Holds a ranking result: two top-level ints, integralValue and userTop, and a list of
 * IntegralUserBean rows. Each row carries organisation, identity and avatar fields, a row number
 * and two point totals. The list is stored and returned by reference. Because the ints default to
 * 0, an unset userTop cannot be told apart from a real 0.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralRankBean implements Serializable {



    public int integralValue;
    public int userTop;
    public List<IntegralUserBean> userVoList;

    public int getIntegralValue() {
        return integralValue;
    }

    public int getUserTop() {
        return userTop;
    }

    public List<IntegralUserBean> getUserVoList() {
        return userVoList;
    }

    public void setIntegralValue(int integralValue) {
        this.integralValue = integralValue;
    }

    public void setUserTop(int userTop) {
        this.userTop = userTop;
    }

    public void setUserVoList(List<IntegralUserBean> userVoList) {
        this.userVoList = userVoList;
    }

    /**
     * Static nested, so rows can be created without an enclosing IntegralRankBean instance.
     */
    public static class IntegralUserBean implements Serializable {

        public String orgCode;
        public String orgName;
        /**
         * rownum is stored as given; the class neither sorts userVoList by it nor checks that it
         * matches the row's position in the list.
         */
        public int rownum;
        /**
         * totalIntegral and usableIntegral are independent ints; no rule here ties usableIntegral
         * to totalIntegral.
         */
        public int totalIntegral;
        public int usableIntegral;
        public String userAvatar;
        public String userId;
        public String userName;

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getRownum() {
            return rownum;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public int getUsableIntegral() {
            return usableIntegral;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setUsableIntegral(int usableIntegral) {
            this.usableIntegral = usableIntegral;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public void setTotalIntegral(int totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }
}

/*
 * Serializable wrapper for a list of DepartmentInfo records, each carrying an id, a department
 * name and an int flag, all exposed as public fields with getters and setters.
 */
package app.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：组织信息
 */
public class DepartmentPage implements Serializable {
    public List<DepartmentInfo> records;

    public List<DepartmentInfo> getRecords() {
        return records;
    }

    public void setRecords(List<DepartmentInfo> records) {
        this.records = records;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * DepartmentPage, and that page is serialized along with it.
     */
    public class DepartmentInfo implements Serializable{
        public String departName;

        public String id;

        /**
         * A primitive int, so 0 is both the default and any explicit zero.
         */
        public int isParentAdminUser;

        public String getDepartName() {
            return departName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public int getIsParentAdminUser() {
            return isParentAdminUser;
        }

        public void setIsParentAdminUser(int isParentAdminUser) {
            this.isParentAdminUser = isParentAdminUser;
        }
    }

}

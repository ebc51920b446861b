/*
 * Holds four contact strings for serialization; each field is public and also has a plain getter
 * and setter, so callers may write it either way.
 */
package app.points;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    /**
     * All four fields start null and come back exactly as stored, with no trimming or checks.
     */
    public String PHONE;
    public String PRESIDENT;
    public String DIRECTOR;
    public String ADMIN;

    public String getAdmin() {
        return ADMIN;
    }

    public String getDirector() {
        return DIRECTOR;
    }

    public String getPhone() {
        return PHONE;
    }

    public String getPresident() {
        return PRESIDENT;
    }

    public void setAdmin(String admin) {
        this.ADMIN = admin;
    }

    public void setDirector(String director) {
        this.DIRECTOR = director;
    }

    public void setPhone(String phone) {
        this.PHONE = phone;
    }

    public void setPresident(String president) {
        this.PRESIDENT = president;
    }

}

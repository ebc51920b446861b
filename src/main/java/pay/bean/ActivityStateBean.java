/*
 * Wraps a list of integer activity state codes; the setter stores the caller's list by reference,
 * not a copy.
 */
package pay.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityStateBean implements Serializable {


    public List<Integer> actStateList;

    public List<Integer> getActStateList() {
        return actStateList;
    }

    public void setActStateList(List<Integer> actStateList) {
        this.actStateList = actStateList;
    }

}

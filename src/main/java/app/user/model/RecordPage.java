/*
 * Serializable wrapper around a list of BankPayInfo records, reachable as a public field or
 * through its getter and setter; the list stays null until assigned.
 */
package app.user.model;

import java.io.Serializable;
import java.util.List;

public class RecordPage implements Serializable {

    
    public List<BankPayInfo> records;


    public List<BankPayInfo> getRecords() {
        return records;
    }

    public void setRecords(List<BankPayInfo> records) {
        this.records = records;
    }
}

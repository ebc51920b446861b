/*
 * Edits an Editable amount in place and makes one correction per call, returning once the text has
 * changed.
 */
package app.client.core.utils.helper;

import android.text.Editable;

/**
 * Keeps a typed money amount well formed while it is edited: no leading dot, no leading zero
 * before a digit, at most two digits after the dot.
 */
public class AmountInputHelper {

    public static void checkAmount(CharSequence s) {
        if (!(s instanceof Editable)) {
            return;
        }
        Editable e = (Editable) s;
        String temp = e.toString();
        int posDot = temp.indexOf(".");
        // A leading dot is removed: ".5" becomes "5".
        if (posDot == 0) {
            e.delete(0, 1);
            return;
        }
        // "05" becomes "5", while "0.5" stays as it is.
        if (temp.length() >= 2 && temp.charAt(0) == '0' && temp.charAt(1) != '.') {
            e.delete(0, 1);
            return;
        }
        // For "1.234" the dot is at index 1 and three digits follow it, so the text from index 4
        // on is cut, leaving "1.23".
        if (posDot > 0 && temp.length() - posDot - 1 > 2) {
            e.delete(posDot + 3, temp.length());
        }
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.query;

/** A search text. */
public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }

    /** True when value contains the text, ignoring case; an empty text matches everything. */
    public boolean matches(String value) {
        return text == null || text.isEmpty() || (value != null && value.toLowerCase().contains(text.toLowerCase()));
    }
}

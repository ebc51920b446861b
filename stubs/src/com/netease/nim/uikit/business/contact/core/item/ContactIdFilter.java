// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/** Filters accounts by a list: with exclude, those in the list; without, those not in it. */
public class ContactIdFilter implements Serializable {
    private final ArrayList<String> ids;
    private final boolean exclude;

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = new ArrayList<>(ids);
        this.exclude = exclude;
    }

    /** True when account is filtered out. */
    public boolean filter(String account) {
        return exclude == ids.contains(account);
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.contact.core.item;

/** One row of the contact list. */
public abstract class AbsContactItem {
    /** Picks the view holder registered for this type in ContactDataAdapter. */
    public abstract int getItemType();

    /** The group (e.g. initial letter) the row is listed under; null for none. */
    public abstract String belongsGroup();
}

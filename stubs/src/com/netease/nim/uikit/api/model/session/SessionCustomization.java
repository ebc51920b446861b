// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/** What a chat screen adds to the standard one: the actions offered under the input box. */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.fragment;

/** The message fragment of a one-to-one chat. */
public class P2OMessageFragment extends MessageFragment {
}

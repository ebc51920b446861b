// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.business.session.file;

import com.netease.nim.uikit.R;

public class FileIcons {

    /** Icon for a file in the message list; one plain icon serves every file type here. */
    public static int smallIcon(String fileName) {
        return R.drawable.nim_stub_file_icon;
    }
}

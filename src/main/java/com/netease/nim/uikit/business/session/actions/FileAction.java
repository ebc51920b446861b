/*
 * Adds a file-sending entry to the chat input panel. A click asks for storage permission and then
 * opens the file browser for a result. The path it returns is wrapped in a file message for the
 * current session and sent.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import app.permission.PermissionConstants;

import com.dalvetro.permissions.PermissionRequestBuild;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        // chooseFile is called only from this dialog's callback, so the browser opens only after
        // the permission dialog reports back.
        PermissionRequestBuild.createPermissionRequestDialog(getActivity(),
                "为了能够正常发送文件，需要使用手机存储权限",
                (granted) -> {
                    chooseFile();
                },
                PermissionConstants.StoragePermissions.STORAGE);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // The browser returns the chosen path under "EXTRA_DATA_PATH". The file's own name
            // becomes the message's display name.
            String filePath = data.getStringExtra("EXTRA_DATA_PATH");

            File file = new File(filePath);
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}

/*
 * Builds a URI another app can be given for a file. API 23 and later get a FileProvider content
 * URI with authority packageName + ".provider", which differs from DocumentOpener's
 * ".fileprovider". Older versions get a plain file URI.
 */
package app.home.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtil {
    public static Uri getFileUri(Context context, File file) {
        String fileProvider = context.getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT >= 23) {
            return FileProvider.getUriForFile(context, fileProvider, file);
        }
        return Uri.fromFile(file);
    }
}

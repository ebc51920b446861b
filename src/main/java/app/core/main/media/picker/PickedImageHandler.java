/*
 * Shows a toast with the number of picked images; nothing else is done with the paths.
 */
package app.core.main.media.picker;

import android.app.Activity;

import com.dalvetro.common.utils.UiUtil;

import java.util.List;

/**
 * Takes the image paths a picker returned to the home news tab and tells the user how many were
 * picked.
 */
public class PickedImageHandler {

    public static void handle(Activity activity, List<String> images) {
        // A closing screen or a missing list shows nothing; an empty list shows a count of 0.
        if (activity == null || activity.isFinishing() || images == null) {
            return;
        }
        UiUtil.toast("已选择" + images.size() + "张图片");
    }
}

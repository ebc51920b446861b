/*
 * Builds a clickable ImageView that shows a drawable resource, scaled with CENTER_CROP unless
 * another scale type is passed.
 */
package app.ui2;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class ImageViewFactory {
    public static ImageView createImageView(Context context, @DrawableRes int resId) {
        return createImageView(context, resId, ImageView.ScaleType.CENTER_CROP);
    }
    public static ImageView createImageView(Context context, @DrawableRes int resId, ImageView.ScaleType scaleType) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        // Made clickable so the view takes touch events even when no click listener is set.
        imageView.setClickable(true);
        imageView.setScaleType(scaleType);
        return imageView;
    }
}

package com.evlevik.xgh.widget.photoview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evlevik.xgh.MediaTestStart;
import com.evlevik.xgh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo viewer, opened as the feedback list opens it: at the tapped picture of the list. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    private final MediaTestStart app = new MediaTestStart();

    @After
    public void closeScreens() {
        app.close();
    }

    @Test
    public void pagesThroughTheGivenImages() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls.add(f.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putExtra("currentPosition", 1);
        intent.putExtra("urlList", urls);
        PhotoViewActivity viewer = app.open(PhotoViewActivity.class, intent);

        ViewPager pager = viewer.findViewById(R.id.view_pager_photo);
        TextView count = viewer.findViewById(R.id.tv_image_count);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", count.getText().toString());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("1/3", count.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
    }
}

/*
 * Static helpers for an Android app: unit conversion between dp, sp and px, resource and
 * screen-metric lookups, soft-keyboard control, activity launching, colour parsing into gradient
 * backgrounds, text badges drawn into bitmaps, one shared loading dialog, and message display.
 * Most helpers get resources and context from BaseApplication.getInstance(), so the application
 * instance must exist before they are called. State shared across calls lives in static fields:
 * the current loading dialog and the per-view last-click times. Messages longer than
 * TOAST_LENGTH_MAX go to a dialog on the top activity rather than a toast, and the helper switches
 * to the UI thread first when needed.
 */
package com.dalvetro.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.activity.ActivityStackManager;
import app.widget.dialog.LoadingDialog;
import app.widget.dialog.MessageDialog;
import app.util2.AppUtils;

import com.dalvetro.base.BaseApplication;
import com.dalvetro.base.R;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public class UiUtil {

    public static final String TAG = "UiUtil";
    /**
     * Holds only the dialog from the latest showLoadingDialog call; each call overwrites it, so
     * hideLoadingDialog can reach only that newest dialog.
     */
    public static LoadingDialog loadingDialog;

    /**
     * Compared against String.length(), so the count is in UTF-16 units, not visible glyphs.
     */
    public static final int TOAST_LENGTH_MAX = 50; // 字数最大长度，超过则弹出对话框

    public static boolean isSvae = true;
    /**
     * 间隔时间
     */
    public static final long DIFF = 1500;
    /**
     * 按钮上次点击时间
     */
    public static WeakHashMap<View, Long> lastClickTimeMap = new WeakHashMap<View, Long>();

    //---------------------------------------------------------------------------------------    dimen    ---------------------------------------------------------------------------------------

    public static int px2dip(float pxValue) {
        // Divides by the screen density and adds 0.5 before truncating, which rounds non-negative
        // values to the nearest dp; e.g. 75 px at density 2.0 gives 37.5 + 0.5 = 38.
        float density = BaseApplication.getInstance().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // Delegates the conversion to AppUtils.dpToPx with the application context, so the result
        // follows the density of the app's resources.
        return AppUtils.dpToPx(BaseApplication.getInstance(), dpValue);
    }

    public static int sp2px(float spValue) {
        final float fontScale = BaseApplication.getInstance().getResources()
                .getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font-size setting is included; e.g. 14 sp at
        // scaledDensity 3.0 gives 42 + 0.5, truncated to 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    //---------------------------------------------------------------------------------------    resources    ---------------------------------------------------------------------------------------

    public static String getString(@StringRes int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    /**
     * 根据resId获取设置图片的地址Uri
     *
     * @param resourceId 图片资源ID
     * @return 图片Uri
     */
    public static String getDrawableResourceUri(@DrawableRes int resourceId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + BaseApplication.getInstance().getPackageName() + "/drawable/"
                + BaseApplication.getInstance().getResources().getResourceEntryName(resourceId);
    }

    public static Drawable getDrawabel(@DrawableRes int resId) {
        return ContextCompat.getDrawable(BaseApplication.getInstance(), resId);
    }

    //---------------------------------------------------------------------------------------    app    ---------------------------------------------------------------------------------------

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // A null activity is ignored silently and the window is left unchanged.
        if (activity == null) {
            return;
        }

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The changed attributes take effect only after they are set back on the window; editing
        // the returned object alone does not redraw.
        activity.getWindow().setAttributes(lp);

    }

    public static int getScreenWidth() {
        return DeviceUtil.getLcdWidth(BaseApplication.getInstance());
    }

    public static int getScreenHeight() {
        return DeviceUtil.getLcdHeight(BaseApplication.getInstance());
    }

    public static int getStatusBarHeight() {
        // Stays 0 when the lookup fails: getIdentifier returns 0 for an unknown name,
        // getDimensionPixelSize then throws, and the catch keeps the default.
        int statusBarHeight = 0;
        try {
            Resources resources = BaseApplication.getInstance().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception o) {
        }
        return statusBarHeight;
    }

    public static void closeAndroidPDialog() {
        try {
            // First block only looks up the hidden PackageParser$Package constructor and makes it
            // accessible; it does not call it.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Second block gets the current ActivityThread through its static method and sets its
            // mHiddenApiWarningShown field to true; each block catches and prints its own
            // exception, so a failure in the first does not stop the second.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //is navigator show
    public static boolean isNavigationBarShow(Activity activity) {
        // On API 17 and later, compares the full display height with the height left to the app;
        // any difference is taken to mean a navigation bar is shown. Only heights are compared, so
        // a bar placed at the side leaves y equal and gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // Older devices are assumed to have an on-screen bar when they have neither a
            // permanent menu key nor a hardware back key.
            boolean menu = ViewConfiguration.get(BaseApplication.getInstance()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    //---------------------------------------------------------------------------------------    键盘    ---------------------------------------------------------------------------------------

    public static boolean full2Nav(Activity activity) {
        boolean flag = false;
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Needs a measured layout: true only when the decor view is taller than the screen height
        // from DeviceUtil and its first child is shorter than the decor view. Before the first
        // measure pass all heights are 0 and the result is false.
        if (viewGroup.getMeasuredHeight() > UiUtil.getScreenHeight()
                && viewGroup.getChildAt(0).getMeasuredHeight() < viewGroup.getMeasuredHeight()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput works on the view that has input
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the hide
            // request to find it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断当前顶部信息条是否有覆盖在上面
     */
    public static boolean isCover(View view) {
        // Returns false only when getGlobalVisibleRect reports the view visible and the visible
        // rectangle is at least the measured size; any clipping, overlap or invisibility gives
        // true.
        Rect rect = new Rect();
        boolean visible = view.getGlobalVisibleRect(rect);
        if (visible) {
            // Inside this branch visible is true, so the return below yields false.
            if (rect.width() >= view.getMeasuredWidth() && rect.height() >= view.getMeasuredHeight()) {
                //没被覆盖
                return !visible;
            }
        }
        //被覆盖了
        return true;
    }

    /** 防止快速点击 */
    public static boolean isFastClick(View view) {
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, which keeps the
        // interval check stable.
        long curClickTime = SystemClock.elapsedRealtime();// 获取当前时间
        Long lastClickTime = lastClickTimeMap.get(view);
        // Example: a tap at 10000 ms is stored; a tap at 11000 ms gives 1000 < 1500 and returns
        // true without updating the stored time; a tap at 11600 ms gives 1600 and is accepted.
        // Rejected taps never refresh the time, so the window counts from the last accepted click.
        // Weak keys let detached views be collected.
        if (lastClickTime != null && (curClickTime - lastClickTime) < DIFF) {
            LogUtil.d("短时间内按钮多次触发");
            return true;
        }
        lastClickTimeMap.put(view, curClickTime);
        return false;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 unless hasNavBar reports a bar, and also when the framework dimension cannot
        // be found (resourceId 0).
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在虚拟键
     *
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Reads the framework boolean config_showNavigationBar; when the resource is missing, the
        // fallback below treats devices without a permanent menu key as having a bar.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The override property wins over the resource: "1" forces no bar, "0" forces a bar,
            // and any other value, including null, keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 判断虚拟按键栏是否重写
     *
     */
    public static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Reads the system property qemu.hw.mainkeys by calling SystemProperties.get
                // through reflection; any Throwable is swallowed, and on API levels below KitKat
                // the result stays null.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }

        return sNavBarOverride;
    }

    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // rectangle in window coordinates. Comparisons are strict, so a touch exactly on an edge
        // counts as outside. Example: a field at (40, 200) sized 300x80 spans x 40..340 and y
        // 200..280; a touch at (100, 300) is below it and returns true.
        if ((v != null) && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    public static void hideKeyboard(MotionEvent event, View v, Activity context) {
        try {//判断得到的焦点控件是否包含EditText
            // Computes the field's rectangle in window coordinates and hides the keyboard with
            // HIDE_NOT_ALWAYS when the touch falls outside it; any exception, such as a null input
            // method service, is caught and printed.
            if ((v != null) && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bottom) {
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager;
                    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------------------    intent    ---------------------------------------------------------------------------------------

    public static void startActivity(final Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }

    public static void startActivityForResult(final Context context, final Class clz, int reqCode) {
        Intent intent = new Intent(context, clz);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    public static void startActivity(final Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // A null bundle just sends the intent without extras.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForResult(final Context context, final Class clz, Bundle bundle, int reqCode) {
        Intent intent = new Intent(context, clz);
        /* 对于传递复杂数据可用Bundle */
        if (bundle != null)
            intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    //---------------------------------------------------------------------------------------    color    ---------------------------------------------------------------------------------------

    public static int parseColor(String colorString, int defaultColor) {
        // Starts from defaultColor, which is returned unchanged when the string is empty or cannot
        // be parsed.
        int color = 0 == defaultColor ? 0 : defaultColor;
        if (!TextUtils.isEmpty(colorString)) {
            // A missing '#' is added so bare hex works; e.g. "ff0000" becomes "#ff0000" and parses
            // to 0xFFFF0000.
            if (!colorString.startsWith("#")) {
                colorString = "#" + colorString;
            }
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown format such as
                // "zz"; the catch keeps the default.
                color = Color.parseColor(colorString);
            } catch (Exception e) {
            }
        }
        return color;
    }

    public static int parseColor(String colorString) {
        // With a default of 0, unparseable or empty input gives fully transparent.
        return parseColor(colorString, 0);
    }

    //---------------------------------------------------------------------------------------    ui    ---------------------------------------------------------------------------------------

    public static void setTypeface(Context context, TextView v, boolean includeAb) {
        if (v == null)
            return;
        // includeAb picks the bold font file, otherwise the medium one; a new Typeface is loaded
        // from assets on every call, and a missing asset makes createFromAsset throw.
        if (includeAb)
            v.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/din-bold.otf"));
        else
            v.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf"));
    }

    /**
     * 设置背景，圆角，渐变色
     */
    public static void setBgGradient(String colorString, View v) {
        // Fixed corner radius of 2 dp with a left-to-right gradient.
        setBgGradientRadius(colorString, v, 2);
    }

    public static void setBgGradientRadius(String colorString, View v, int radius) {
        if (v == null)
            return;

        if (!StringUtil.isEmpty(colorString)) {
            GradientDrawable myGrad = new GradientDrawable();
            // A '|' separates gradient stops converted by ImageUtil.StringFromatColors. If that
            // gives null or nothing, the whole string, still containing '|', goes to parseColor,
            // which rejects it, so both stops become transparent 0.
            if (colorString.contains("|")) {
                int[] mColor = ImageUtil.StringFromatColors(
                        colorString.split("\\|"));
                if (mColor != null && mColor.length > 0) {
                    myGrad.setColors(mColor);
                } else {
                    myGrad.setColors(new int[]{parseColor(colorString),
                            parseColor(colorString)});
                }
            } else {
                // One colour is passed twice so the gradient API draws a solid fill.
                myGrad.setColors(new int[]{parseColor(colorString),
                        parseColor(colorString)});
            }
            myGrad.setOrientation(Orientation.LEFT_RIGHT);
            // radius is taken in dp and converted to px before it is applied.
            myGrad.setCornerRadius(UiUtil.dip2px(radius));
            v.setBackground(myGrad);
        }

    }

    /**
     * 设置背景，圆角
     */
    public static void setBgGradientRadius(int color, View v, int radius) {
        if (v == null)
            return;

        // The background is set only for values <= 0: 0 (transparent) and ARGB ints whose alpha is
        // 0x80 or more, which are negative as ints; other values leave the background unchanged.
        if (color <= 0) {
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColor(color);
            myGrad.setOrientation(Orientation.LEFT_RIGHT);
            myGrad.setCornerRadius(UiUtil.dip2px(radius));
            v.setBackground(myGrad);
        }

    }


    /**
     * Same colour handling as setBgGradientRadius(String, View, int), but with the caller's
     * gradient orientation.
     */
    public static void setBgGradientRadiusOrientation(String colorString, View v,
                                                      Orientation orientation, int radius) {
        if (v == null)
            return;

        if (!StringUtil.isEmpty(colorString)) {
            GradientDrawable myGrad = new GradientDrawable();
            if (colorString.contains("|")) {
                int[] mColor = ImageUtil.StringFromatColors(
                        colorString.split("\\|"));
                if (mColor != null && mColor.length > 0) {
                    myGrad.setColors(mColor);
                } else {
                    myGrad.setColors(new int[]{parseColor(colorString),
                            parseColor(colorString)});
                }
            } else {
                myGrad.setColors(new int[]{parseColor(colorString),
                        parseColor(colorString)});
            }
            myGrad.setOrientation(orientation);
            myGrad.setCornerRadius(UiUtil.dip2px(radius));
            v.setBackground(myGrad);
        }

    }

    public static Bitmap generateBitmap(String number, int textColor, int bgColor, boolean fill, int textSize) {
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textBounds);
        // The bitmap is the text bounds plus 12 px on each side horizontally and 10 px vertically;
        // e.g. bounds 40x20 give a 64x40 bitmap.
        int canvasWidth = textBounds.width() + 12 + 12;
        int canvasHeight = textBounds.height() + 10 + 10;
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmp);

        // 画边框和背景
        paint.setStrokeWidth(1.5f);
        if (fill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(bgColor);

        // The frame is inset 4 px at left and right, 2 px at top and 8 px at bottom; for a 64x40
        // bitmap it spans (4,2) to (60,32). Corner radii are a fixed 60 px.
        RectF rectF = new RectF(4, 2, canvasWidth - 4, canvasHeight - 4 - 4);
        canvas.drawRoundRect(rectF, 30f * 2f, 30f * 2f, paint);

        // 画文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.5f);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));
        Rect textTextBounds = new Rect();
        // Bounds are measured again with the text paint settings so centring uses the size the
        // text is drawn at.
        paint.getTextBounds(number, 0, number.length(), textTextBounds);
        paint.setColor(textColor);

        // x centres the text; the baseline is the vertical centre plus half the text height,
        // lifted 6 px; e.g. canvas 40 and text 20 give (40 + 20) / 2 - 6 = 24, using integer
        // division.
        canvas.drawText(number, (canvasWidth - textTextBounds.width()) / 2,
                (canvasHeight + textTextBounds.height()) / 2 - 3 - 3, paint);

        // Detaches the bitmap so the canvas keeps no reference to the bitmap it returns.
        canvas.setBitmap(null);

        return bmp;
    }

    /**
     * 生成一个带圆角的矩形图片（按字数长度生成）
     */
    public static Bitmap generateBitmap(String number, int textColor, int bgColor, boolean fill, int textSize, int rad) {
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textBounds);
        int canvasWidth = textBounds.width() + 12 + 12;
        int canvasHeight = textBounds.height() + 10 + 10;
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmp);

        // 画边框和背景
        paint.setStrokeWidth(1.5f);
        if (fill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(bgColor);

        // Same layout as the five-argument version, but the corners use the caller's radius in px
        // instead of the fixed 60.
        RectF rectF = new RectF(4, 2, canvasWidth - 4, canvasHeight - 4 - 4);
        float rad2 = rad;
        canvas.drawRoundRect(rectF, rad2, rad2, paint);

        // 画文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.5f);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));
        Rect textTextBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textTextBounds);
        paint.setColor(textColor);

        canvas.drawText(number, (canvasWidth - textTextBounds.width()) / 2,
                (canvasHeight + textTextBounds.height()) / 2 - 3 - 3, paint);

        canvas.setBitmap(null);

        return bmp;
    }

    /**
     * 生成一个带圆角的矩形图片
     */
    public static Bitmap generateBitmap(String number, int textColor, int bgColor, boolean fill) {
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Measured at 16 sp for sizing but drawn at 12 sp, so the frame is larger than the drawn
        // text; padding is 6 px horizontally and 8 px vertically.
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), 16));
        Rect textBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textBounds);
        int canvasWidth = textBounds.width() + 6 + 6;
        int canvasHeight = textBounds.height() + 8 + 8;
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmp);

        // 画边框和背景
        paint.setStrokeWidth(2f);
        if (fill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(bgColor);

        RectF rectF = new RectF(4, 2, canvasWidth - 4, canvasHeight - 4 - 4);
        // Corner radius is 2 dp converted to px.
        canvas.drawRoundRect(rectF, UiUtil.dip2px(2f), UiUtil.dip2px(2f), paint);

        // 画文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), 12));
        Rect textTextBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textTextBounds);
        paint.setColor(textColor);

        canvas.drawText(number, (canvasWidth - textTextBounds.width()) / 2,
                (canvasHeight + textTextBounds.height()) / 2 - 3 - 3, paint);

        canvas.setBitmap(null);

        return bmp;
    }

    /**
     * 生成一个带圆角的矩形图片
     */
    public static Bitmap generateBitmapSmall(String number, int textColor, int bgColor, boolean fill) {
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), 10));
        Rect textBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textBounds);
        // Measures and draws at 10 sp with 10 px horizontal and 7 px vertical padding.
        int canvasWidth = textBounds.width() + 10 + 10;
        int canvasHeight = textBounds.height() + 7 + 7;
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmp);

        // 画边框和背景
        paint.setStrokeWidth(2f);
        if (fill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(bgColor);

        // Unlike the other variants the frame fills the whole bitmap, so half of the 2 px stroke
        // falls outside the bitmap edge.
        RectF rectF = new RectF(0, 0, canvasWidth, canvasHeight);
        canvas.drawRoundRect(rectF, UiUtil.dip2px(4f), UiUtil.dip2px(4f), paint);

        // 画文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), 10));
        Rect textTextBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textTextBounds);
        paint.setColor(textColor);

        canvas.drawText(number, (canvasWidth - textTextBounds.width()) / 2,
                (canvasHeight + textTextBounds.height()) / 2 - 3, paint);

        canvas.setBitmap(null);

        return bmp;
    }


    /**
     * 生成一个带圆角的矩形图片(首页)
     */
    public static Bitmap generateHomeSupplyBitmap(String number, int textColor, int bgColor, boolean fill) {
        int textSize = 12;
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));

        Rect textBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textBounds);
        // Example with text bounds 50x16: canvasWidth 64 and canvasHeight 32, so the bitmap is
        // 68x28, the frame spans (4,2) to (60,24), and the baseline is (32 + 16) / 2 - 6 = 18.
        int canvasWidth = textBounds.width() + 10 + 4;
        int canvasHeight = textBounds.height() + 2 * 6 + 4;
        Bitmap bmp = Bitmap.createBitmap(canvasWidth + 4, canvasHeight - 4, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bmp);

        // 画边框和背景
        paint.setStrokeWidth(2f);
        if (fill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(bgColor);

        RectF rectF = new RectF(4, 2, canvasWidth - 4, canvasHeight - 4 - 4);
        canvas.drawRoundRect(rectF, 4, 4, paint);
        // 画文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        paint.setTextSize(AppUtils.spToPx(BaseApplication.getInstance(), textSize));
        Rect textTextBounds = new Rect();
        paint.getTextBounds(number, 0, number.length(), textTextBounds);
        paint.setColor(textColor);
        canvas.drawText(number, (canvasWidth - textTextBounds.width()) / 2,
                (canvasHeight + textTextBounds.height()) / 2 - 3 - 3, paint);

        canvas.setBitmap(null);
        return bmp;
    }

    //---------------------------------------------------------------------------------------    loading    ---------------------------------------------------------------------------------------

    public static void showLoadingDialog(Activity acitvity, String content) {
        showLoadingDialog(acitvity, content, true);
    }

    public static void showLoadingDialog(Activity acitvity, String content, boolean isCancelable) {
        // Empty content returns before any dialog is created; otherwise the text is only checked,
        // not passed to the dialog.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A new dialog is built on every call and replaces the shared reference; it is built even
        // for a finishing activity but shown only when the activity is still running.
        loadingDialog = new LoadingDialog(acitvity);
        loadingDialog.setCancelable(isCancelable);
        if (acitvity != null && !acitvity.isFinishing()) {
            loadingDialog.show();
        }
    }

    public static void hideLoadingDialog(Activity acitvity) {
        // Dismisses only while the activity is alive; the static reference is kept after
        // dismissal.
        if (loadingDialog != null && acitvity != null && !acitvity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    //---------------------------------------------------------------------------------------    file    ---------------------------------------------------------------------------------------
    public static void scanSysFile(File file) {
        Uri uri = Uri.fromFile(file);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        BaseApplication.getInstance().sendBroadcast(scanIntent);
    }

    //---------------------------------------------------------------------------------------    other    ---------------------------------------------------------------------------------------
    public static View.OnClickListener finish(Activity activity) {
        // The listener keeps a reference to the activity and finishes it on any click.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    public static void addDotEditTextWatcher(EditText et, int interLenth) {
        if (et ==null)
            return;

        // The watcher edits the Editable in place as text changes: a leading '.' clears the field,
        // a leading '0' not followed by '.' is removed ("0123" becomes "123"), and more than two
        // decimals are cut ("3.14159" becomes "3.14").
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // posDot and posDot2 hold the same index; both come from temp, the text before any
                // deletion in this pass.
                int posDot2 = temp.indexOf(".");

                if (posDot == 0)
                    ((Editable) s).delete(0, temp.length());

                if (temp.length() >= 2 && temp.substring(0, 1).equals("0") && !temp.substring(1, 2).equals("."))
                    ((Editable) s).delete(0, 1);

                if (temp.indexOf(".") > 0 && temp.substring(posDot2 + 1, temp.length()).length() > 2)
                    ((Editable) s).delete(posDot2 + 3, temp.length());

                String str = s.toString();
                // Without a dot, anything longer than interLenth characters is cut back to
                // interLenth characters.
                if (!str.contains(".") && str.length() > interLenth)
                    ((Editable) s).delete(interLenth, str.length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * toast消息，限制字数，超过长度展示Dialog
     *
     * @param stringId 字符串id
     */
    public static void toast(@StringRes int stringId) {
        // Defaults to Toast.LENGTH_LONG.
        toast(stringId, Toast.LENGTH_LONG);
    }

    /**
     * toast消息，限制字数，超过长度展示Dialog
     *
     * @param stringId 字符串id
     * @param duration 显示时长
     */
    public static void toast(@StringRes int stringId, int duration) {
        toast(BaseApplication.getInstance().getString(stringId), duration);
    }

    /**
     * toast消息，限制字数，超过长度展示Dialog
     *
     * @param msg      消息
     * @param duration 显示时长
     */
    public static void toast(@NonNull String msg, int duration) {
        // Null or whitespace-only messages show nothing.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        // Long messages open a dialog titled with R.string.dialog_tip on the top activity; if no
        // activity is on top, the code falls through to a normal toast.
        if (msg.length() > TOAST_LENGTH_MAX) {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity != null) {
                // The dialog must be built and shown on the main thread, so a call from another
                // thread is posted with runOnUiThread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageDialog.create2(activity, activity.getString(R.string.dialog_tip), msg, null).show();
                        }
                    });
                } else {
                    MessageDialog.create2(activity, activity.getString(R.string.dialog_tip), msg, null).show();
                }
                return;
            }

        }
        // Short messages, and long ones with no top activity, go to ToastUtil with the application
        // context.
        ToastUtil.show(BaseApplication.getInstance(), msg, duration);

    }

    /**
     * toast消息，限制字数，超过长度展示Dialog
     *
     * @param msg      消息
     */
    public static void toast(String msg) {
        if (msg != null)
            msg = msg.replace("<br>", "");
        toast(msg, Toast.LENGTH_LONG);
    }

    /**
     * toast消息
     */
    public static void toastWtithDrawable(int stringId, @DrawableRes int drawableId) {
        // Uses Toast.LENGTH_SHORT and resolves the string through the application.
        toast(BaseApplication.getInstance().getString(stringId), drawableId, Toast.LENGTH_SHORT);
    }

    /**
     * toast消息
     *
     * @param msg      消息
     */
    public static void toastWtithDrawable(String msg, @DrawableRes int drawable) {
        toast(msg, drawable, Toast.LENGTH_SHORT);
    }

    /**
     * Follows the same routing as toast(String, int); the drawable is used only on the toast path,
     * not in the dialog.
     */
    public static void toast(@NonNull String msg, @DrawableRes int drawableResId, int duration) {
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        if (msg.length() > TOAST_LENGTH_MAX) {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity != null) {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageDialog.create2(activity, activity.getString(R.string.dialog_tip), msg, null).show();
                        }
                    });
                } else {
                    MessageDialog.create2(activity, activity.getString(R.string.dialog_tip), msg, null).show();
                }
                return;
            }

        }
        // The drawable resource id is passed with the message to ToastUtil for display in the
        // toast.
        ToastUtil.show(BaseApplication.getInstance(), msg, drawableResId, duration);

    }
}

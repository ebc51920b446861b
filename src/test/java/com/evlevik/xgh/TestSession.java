package com.evlevik.xgh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.ActivityStackManager;
import app.dialog.AgreementDialog;
import app.constants.UserInfoManager;

import com.dalvetro.base.BaseApplication;
import com.evlevik.xgh.login.activity.LoginActivity;
import com.evlevik.xgh.stub.StubBackend;
import com.evlevik.xgh.stub.Store;
import com.evlevik.xgh.welcome.WelcomeActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

/**
 * The tests' session: one stand-in backend on the configured port (started on first use, never
 * stopped by the tests; see backend()), users seeded in its Store, and the log-in through the app's own LoginActivity
 * (password mode), so that tokens and the user are kept where UserInfoManager keeps them. Also the
 * screens a test starts (start, startNext, startMain), kept until finishAll() destroys them.
 */
public final class TestSession {

    private static StubBackend backend;

    private TestSession() {
    }

    /** Where the JVM's running backend is kept: Robolectric gives each sandbox its own TestSession. */
    private static final String RUNNING = "xgh.testsession.backend";

    /**
     * Runs steps while the backend holds its answers at path; they go out, answered as before,
     * once steps counts the latch down, or when steps end.
     */
    public static void whileHeld(String path, java.util.function.Consumer<java.util.concurrent.CountDownLatch> steps) {
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        StubBackend.Route real = backend().route(path);
        backend().route(path, call -> {
            release.await();
            return real.handle(call);
        });
        try {
            steps.accept(release);
        } finally {
            release.countDown();
            backend().route(path, real);
        }
    }

    /**
     * The backend on the configured port, started on first call. A test class in another
     * Robolectric sandbox (other @Config) has its own TestSession: it takes the port over.
     */
    public static synchronized StubBackend backend() {
        Object running = System.getProperties().get(RUNNING);
        if (backend == null || running != backend) {
            try {
                if (running != null) {
                    running.getClass().getMethod("stop").invoke(running);
                }
                backend = StubBackend.startDefault();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(RUNNING, backend);
            // requests the code makes to fixed outside URLs (covers, clips, guide images) go to the
            // stand-in instead; 127.0.0.1 itself is reached directly (the default nonProxyHosts)
            for (String key : new String[]{"http.proxyHost", "https.proxyHost"}) {
                System.setProperty(key, "127.0.0.1");
            }
            for (String key : new String[]{"http.proxyPort", "https.proxyPort"}) {
                System.setProperty(key, String.valueOf(backend.port()));
            }
        }
        return backend;
    }

    public static Store store() {
        return backend().store;
    }

    /** A user who logs in with phone (also the username) and password; an existing one is replaced. */
    public static Store.User seedUser(String phone, String password, String name) {
        return store().addUser(phone, password, name, phone);
    }

    /** Seeds the user and logs in (see logIn(phone, password)). */
    public static Store.User logIn(String phone, String password, String name) {
        Store.User user = seedUser(phone, password, name);
        logIn(phone, password);
        return user;
    }

    /**
     * Logs in as a person does on LoginActivity's password mode: phone, password, agreement box,
     * log-in button; waits until the screen closes. Fails when the log-in didn't succeed.
     */
    public static void logIn(String phone, String password) {
        backend();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(BaseApplication.getInstance())).setup();
        LoginActivity a = c.get();
        click(a.findViewById(R.id.tv_verification_code));
        ((EditText) a.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_pwd)).setText(password);
        a.ivCheck.setChecked(true);
        click(a.findViewById(R.id.btn_login));
        boolean done = await(a::isFinishing);
        c.pause().stop().destroy();
        if (!done || !UserInfoManager.isLoggedIn()) {
            throw new AssertionError("log-in failed for " + phone + ": " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A tap; the looper runs first, so ButterKnife's one-click-per-frame guard lets it through. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clears what the app keeps of a log-in (user, tokens, IM account), as its log-out does. */
    public static void logOut() {
        UserInfoManager.clearUserData(BaseApplication.getInstance());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until condition holds (answers come from the backend's threads); false after 10 s. */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10_000);
    }

    /** As await(condition), giving up after millis. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The activities the test started (start), destroyed by finishAll(). */
    public static final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds the activity with intent, as the system starts it, and keeps it for finishAll(). */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * Welcome (agreeing when asked) -> MainActivity, as the launcher starts the app. When a
     * MainActivity runs already, Welcome closes and that one shows again.
     */
    public static MainActivity startMain() {
        backend();
        Activity running = ActivityStackManager.getInstance().findLastActivity(MainActivity.class);
        ActivityController<WelcomeActivity> welcome = start(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (ShadowDialog.getLatestDialog() instanceof AgreementDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            ShadowLooper.idleMainLooper();
        }
        return running != null ? (MainActivity) running : startNext(welcome.get(), MainActivity.class);
    }

    /** The Intent of the activity from started last (waited for: some screens start it on an answer). */
    public static Intent startedFrom(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Fails unless intent starts a cls. */
    public static void assertStarts(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Starts the activity from started last (see startedFrom), which must be a cls. */
    public static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = startedFrom(from);
        assertStarts(cls, next);
        return start(cls, next).get();
    }

    /** Runs the main looper until condition holds (see await); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        if (!await(condition)) throw new AssertionError("timed out");
    }

    /** Waits until a fragment of fm (or of its children) has a view with id, and returns it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V waitForView(FragmentManager fm, int id) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(fm, id)) != null);
        return (V) found[0];
    }

    private static View find(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            View v = f.getView() == null ? null : f.getView().findViewById(id);
            if (v != null) return v;
            v = find(f.getChildFragmentManager(), id);
            if (v != null) return v;
        }
        return null;
    }

    /** Destroys the started activities, the last first (after running what the last clicks posted). */
    public static void finishAll() {
        ShadowLooper.idleMainLooper();
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        started.clear();
        // the picture selector ignores a second open within 800 ms of the last one, and each
        // test's clock starts over: its last time goes with the test
        try {
            java.lang.reflect.Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastOpen.setAccessible(true);
            lastOpen.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A photo on the phone as the picture selector lists it: picture saved as a PNG file named name. */
    public static LocalMedia photo(String name, Bitmap picture) throws IOException {
        File file = new File(BaseApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        media.setWidth(picture.getWidth());
        media.setHeight(picture.getHeight());
        return media;
    }

    /** A blank photo of that size (see photo(name, picture)). */
    public static LocalMedia photo(String name, int width, int height) throws IOException {
        return photo(name, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** The result Intent the picture selector hands back when photos are chosen. */
    public static Intent picked(LocalMedia... photos) {
        return PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photos)));
    }

    /** Lays out view at 1080x1920. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays out the whole window that view is in, as a 1080x1920 phone does, so lists bind just the rows a person sees. */
    public static void layoutWindow(View view) {
        layout(view.getRootView());
    }

    /** Saves what view shows, laid out at 1080x1920, as target/screens/name.png (needs native graphics). */
    public static void saveScreen(View view, String name) {
        layout(view);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** saveScreen of the screen's window. */
    public static void saveScreen(Activity screen, String name) {
        saveScreen(screen.getWindow().getDecorView(), name);
    }

    /** Taps, as a finger does, the left end of the title bar that ToolbarHelper put on screen. */
    public static void tapTitleBarBack(Activity screen) {
        View bar = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + 20, y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Installs the WeChat client on this device; its sign-in then hands back openid and name. */
    public static void installWeChat(String openid, String name) {
        PackageInfo client = new PackageInfo();
        client.packageName = SHARE_MEDIA.WEIXIN.getClientPackage();
        Shadows.shadowOf(BaseApplication.getInstance().getPackageManager()).installPackage(client);
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openid);
        profile.put("name", name);
        profile.put("unionid", "wx-union-" + openid);
        UMShareAPI.setProfile(SHARE_MEDIA.WEIXIN, profile);
    }
}

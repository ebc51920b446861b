/*
 * Posts a form with vendor, product and package name to the licence server and returns the
 * "license" string from its JSON answer. getLicenseSafe reads the address from ServerConfig, runs
 * requestLicense on a single worker thread and waits for it with a deadline. Every failure along
 * the way becomes "".
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Gets the liveness engine licence for a vendor and product from the licence server that
 * ServerConfig names. The licence is what the server issues; nothing here makes one up, so when
 * the server refuses or cannot be reached the engine gets no licence and its own check fails.
 */
public class LicenseManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile LicenseManager instance;

    /**
     * Connecting and reading are each capped at 5 seconds.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();
    /**
     * One daemon thread, so requests run one at a time and the thread never keeps the process
     * alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "license");
        thread.setDaemon(true);
        return thread;
    });

    public static LicenseManager getInstance() {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never throws: returns the issued licence, or "" when the server refuses, fails or is not set.
     * The request runs on a worker thread, so callers on the main thread may use it.
     */
    public String getLicenseSafe(Context context, final String vendor, final String product) {
        final String url = ServerConfig.getInstance().getUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Future<String> future = executor.submit(() -> requestLicense(url, vendor, product, context.getPackageName()));
            // Blocks the calling thread for up to 12 seconds, more than the 5-second connect and
            // the 5-second read together. A timeout, an interruption or a failed task lands in the
            // catch.
            String licence = future.get(12, TimeUnit.SECONDS);
            return licence == null ? "" : licence;
        } catch (Exception e) {
            return "";
        }
    }

    private String requestLicense(String url, String vendor, String product, String packageName) throws Exception {
        // The path is appended directly, so the server URL must end with a slash.
        Request request = new Request.Builder()
                .url(url + "license/apply")
                .post(new FormBody.Builder()
                        .add("vendor", vendor)
                        .add("product", product)
                        .add("packageName", packageName)
                        .build())
                .build();
        // try-with-resources closes the response on every path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body gives "". A body that is not JSON throws, and
            // getLicenseSafe turns that into "" as well.
            if (!response.isSuccessful() || body == null) {
                return "";
            }
            JSONObject json = new JSONObject(body.string());
            return json.optString("license", "");
        }
    }
}

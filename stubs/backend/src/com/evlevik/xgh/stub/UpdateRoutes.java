/*
 * Stand-in backend (see StubBackend): the app's version check and the download of a release.
 *
 * Releases are published into this class (publish); appVersion/isNewUpgrade answers with the
 * newest one (AppVersionEntity: version, describes, upgradeWay, address, md5), or null when none
 * is published. The app compares the version itself. upgradeWay is 1 (forced) when any release
 * newer than the caller's versionCode (the app sends its version name under that key) was
 * published as forced, so skipping a forced release is not possible. address points at
 * appVersion/download/<version>.apk on this backend, which serves the release's file.
 */
package com.evlevik.xgh.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateRoutes {

    /** One published release. */
    public static class Release {
        public String version;
        public String describes;
        public boolean forced;
        /** The file served for download (ASCII, so the UTF-8 reply body has these bytes). */
        public String file;
    }

    private static final Map<StubBackend, UpdateRoutes> INSTANCES = new ConcurrentHashMap<>();
    private static final String DOWNLOAD = "appVersion/download/";

    public static UpdateRoutes of(StubBackend backend) {
        return INSTANCES.get(backend);
    }

    private final StubBackend backend;
    /** Published releases by version, in publishing order. */
    public final Map<String, Release> releases = new LinkedHashMap<>();

    private UpdateRoutes(StubBackend backend) {
        this.backend = backend;
    }

    /** Publishes a release whose file is an apk-like archive of size bytes (zip magic, then filler). */
    public synchronized Release publish(String version, String describes, boolean forced, int size) {
        Release r = new Release();
        r.version = version;
        r.describes = describes;
        r.forced = forced;
        StringBuilder file = new StringBuilder("PK\u0003\u0004release " + version + "\n");
        while (file.length() < size) file.append((char) ('a' + file.length() % 26));
        r.file = file.substring(0, Math.max(size, 0));
        releases.put(version, r);
        // the file's own path (routes are matched exactly); a removed release answers 404
        backend.route(DOWNLOAD + version + ".apk", call -> {
            Release now;
            synchronized (this) {
                now = releases.get(version);
            }
            return now == null ? Reply.status(404, "no such release: " + version)
                    : new Reply(200, "application/vnd.android.package-archive", now.file);
        });
        return r;
    }

    /** Removes every release. */
    public synchronized void clear() {
        releases.clear();
    }

    static void register(StubBackend backend) {
        UpdateRoutes updates = new UpdateRoutes(backend);
        INSTANCES.put(backend, updates);

        backend.route("appVersion/isNewUpgrade", call -> {
            synchronized (updates) {
                Release newest = null;
                for (Release r : updates.releases.values()) {
                    if (newest == null || compare(r.version, newest.version) > 0) newest = r;
                }
                if (newest == null) return Reply.ok(null);
                String current = call.param("versionCode");
                boolean forced = false;
                for (Release r : updates.releases.values()) {
                    if (r.forced && (current == null || compare(r.version, current) > 0)) forced = true;
                }
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", (long) newest.version.hashCode());
                o.put("version", newest.version);
                o.put("describes", newest.describes);
                o.put("upgradeWay", forced ? 1 : 0);
                o.put("address", backend.baseUrl() + DOWNLOAD + newest.version + ".apk");
                o.put("md5", md5(newest.file));
                return Reply.ok(o);
            }
        });

    }

    /** Dotted version names compared number by number ("1.10.0" is newer than "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String file) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(file.getBytes(StandardCharsets.UTF_8));
        StringBuilder s = new StringBuilder();
        for (byte b : d) s.append(String.format("%02x", b));
        return s.toString();
    }
}

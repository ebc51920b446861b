/*
 * Stand-in backend (see StubBackend): the data it keeps in memory.
 */
package com.evlevik.xgh.stub;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    /** A user account as the backend keeps it. */
    public static class User {
        public String id;
        public String username;
        public String password;
        public String realname;
        public String phone;
    }

    /** Users by username. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** App log-in tokens (X-Access-Token) to username. */
    public final Map<String, String> appTokens = new ConcurrentHashMap<>();

    /** Bio (liveness) session tokens to their expiry time in ms. */
    public final Map<String, Long> bioTokens = new ConcurrentHashMap<>();
    public final AtomicInteger bioKeyExchanges = new AtomicInteger();
    public volatile long bioTokenAgeSeconds = 1800;
    public final AtomicInteger videosReceived = new AtomicInteger();

    public User addUser(String username, String password, String realname, String phone) {
        User u = new User();
        u.id = UUID.randomUUID().toString().replace("-", "");
        u.username = username;
        u.password = password;
        u.realname = realname;
        u.phone = phone;
        users.put(username, u);
        return u;
    }

    /** Issues a new app token for the user. */
    public String issueAppToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        appTokens.put(token, username);
        return token;
    }

    /** The user a token belongs to, or null when the token is missing, unknown or revoked. */
    public User userOfToken(String token) {
        String username = token == null ? null : appTokens.get(token);
        return username == null ? null : users.get(username);
    }

    /** Ends every bio session at once, as if their tokens had run out on the server. */
    public void expireBioTokens() {
        bioTokens.clear();
    }

    public boolean isBioTokenValid(String token) {
        Long expiry = token == null ? null : bioTokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }
}

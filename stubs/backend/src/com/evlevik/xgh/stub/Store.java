/*
 * Stand-in backend (see StubBackend): the data it keeps in memory.
 */
package com.evlevik.xgh.stub;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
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
        public String idCardNum;
        /** 1 once the real name is verified (IDNumCertificationActivity). */
        public int isRealName;
    }

    /** Users by username. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** App log-in tokens (X-Access-Token) to username. */
    public final Map<String, String> appTokens = new ConcurrentHashMap<>();

    /** The key pair whose private half queryRSAKey hands the app for signing encrypted fields. */
    public final KeyPair signing = newKeyPair();

    /** The union's member roster: ID number (upper case) to the member's name. */
    public final Map<String, String> members = new ConcurrentHashMap<>();

    /** The last SMS code issued per phone (what the stand-in "sends"). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Bio (liveness) session tokens to their expiry time in ms. */
    public final Map<String, Long> bioTokens = new ConcurrentHashMap<>();
    public final AtomicInteger bioKeyExchanges = new AtomicInteger();
    public volatile long bioTokenAgeSeconds = 1800;
    public final AtomicInteger videosReceived = new AtomicInteger();

    static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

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

    /** A new 6-digit SMS code for phone; it replaces the one issued before and is printed for the person starting the app. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one issued for phone. */
    public boolean checkSmsCode(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    /** The user whose username or phone is account, or null. */
    public User userOfAccount(String account) {
        if (account == null) return null;
        User u = users.get(account);
        if (u != null) return u;
        for (User each : users.values()) {
            if (account.equals(each.phone)) return each;
        }
        return null;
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

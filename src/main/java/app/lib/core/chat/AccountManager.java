/*
 * Static store for the application context and the current IM account string. The context is null
 * until init runs, and the account is null until a setter runs.
 */
package app.lib.core.chat;

import android.content.Context;

/**
 * Holds the IM account of the logged-in user for the chat screens. init() keeps the application
 * context; the account is set at start-up from the cached log-in and again after each IM log-in,
 * and blanked on log-out.
 */
public class AccountManager {

    private static Context context;

    private static String account;

    public static void init(Context context) {
        // The application context is kept so that no activity is held beyond its life.
        AccountManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AccountManager.account = account;
    }

    /**
     * The account restored from the cache at start-up, before the IM client logs in again.
     */
    public static void setNimAccount(String account) {
        // Writes the same field as setAccount, so a later setAccount overwrites it.
        AccountManager.account = account;
    }

    /**
     * The account name the user is known by in IM; the same string as the account.
     */
    public static String getAccountName() {
        return account;
    }
}

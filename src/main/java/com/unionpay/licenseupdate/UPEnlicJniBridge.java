/*
 * Declares static native entry points backed by the enlic library, which is loaded at class
 * initialization; a failed load only prints a message.
 */
package com.unionpay.licenseupdate;

public class UPEnlicJniBridge {
    static {
        try {
            System.loadLibrary("enlic");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("library not found: "
                    + e.getLocalizedMessage());
        }
    }

    public static native boolean initJNIEnv();

    public static native String getEnTemp();

    public static native String getServerUrl();

    public static native String makeSessionKey();

    /**
     * en and de share the class lock, so they never run at the same time.
     */
    public synchronized static native String en(String encData);

    public synchronized static native String de(String encData);

}

/*
 * Declares static native entry points backed by the upbio_net library, which is loaded when the
 * class initializes.
 */
package com.unionpay.facepay.utils;

import android.content.Context;

import bio.identify.util.Logger;

public class UPBioJNIBridge {
	public final static String LOG_TAG = "BioIdentify";

	public static UPBioJNIBridge instance;

	static {
		// Catching the link error lets class initialization finish, but any native method called
		// afterwards throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("upbio_net");
		} catch (UnsatisfiedLinkError e) {
			Logger.error(LOG_TAG, "library not found: " + e.getLocalizedMessage());
		}
	}

	public static native boolean initJNIEnv(Context context, int offset);

	public static native String encryptTempKey(String encData);

	public static native String getServerUrl();

	public static native String getModule();

	public static native String makeSessionKey();

	/**
	 * These three synchronized methods share the class lock, so no two of them run at the same
	 * time.
	 */
	public synchronized static native boolean setSessionKey(String encData);

	public synchronized static native String encryptRequest(String jsonData);

	public synchronized static native String decryptResponse(String jsonData);
}

/*
 * A single no-argument callback method, onInited, for a listener to implement.
 */
package com.dalvetro.common.utils;

public interface NetInitedCallback {
	public void onInited();
}

/*
 * Supplies session, device, user, location and channel values, plus login and certification UI
 * hooks, to request code; RequestManager reads getDefaultBaseUrl to build its shared Retrofit.
 */
package com.dalvetro.common.http;

import android.content.Context;

public interface RequestInterface {

	void riskCheck(Context context);

	/**
	 * 获取HnSession
	 */
	String getSessionId();

	/**
	 * 获取设备标识
	 */
	String getDeviceId();

	/**
	 * 获取用户id
	 */
	String getHnUserId();

	/**
	 * 获取用户ticket
	 */
	String getHnUserTicket();

	/**
	 * 获取位置
	 */
	String getLocation();

	/**
	 * 获取渠道
	 */
	String getAppChannel();

	void showAdvanceCertification(Context context, int certStatus);

	void showLogin(Context context, String withAssets);

	int getAppNetworkInterval();

	/**
	 * 获取默认的base url
	 */
	String getDefaultBaseUrl();
}

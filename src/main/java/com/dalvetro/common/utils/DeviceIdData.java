/*
 * Serializable record of a device identifier and the epoch-millisecond time it was created; both
 * fields are public and also settable.
 */
package com.dalvetro.common.utils;

import java.io.Serializable;

public class DeviceIdData implements Serializable {
	public static final long serialVersionUID = 1L;
	public String deviceId;
	public long createTime;
	
	public DeviceIdData(String deviceId) {
		this.deviceId = deviceId;
		// Stamped from the system clock at construction; setCreateTime can replace it later.
		this.createTime = System.currentTimeMillis();
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}

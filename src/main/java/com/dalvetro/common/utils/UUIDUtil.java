/*
 * Gives the app one device ID: the first call loads a saved DeviceIdData from the config
 * directory, or creates and saves a new random UUID, and every later call returns the cached
 * value.
 */
package com.dalvetro.common.utils;

import android.content.Context;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成一个随机 UUID，保存在配置目录中，此后一直使用同一个值。
 */
public class UUIDUtil {

    public static final String DEVICE_ID_FILE = "device_id";

    /**
     * volatile so the unlocked first check sees a fully written value; the second check inside the
     * lock stops two threads from both creating an ID.
     */
    public static volatile String sDeviceId;

    public static String getDeviceId(Context context) {
        if (sDeviceId == null) {
            synchronized (UUIDUtil.class) {
                if (sDeviceId == null) {
                    String dir = StorageUtil.getConfigAppPath(context);
                    Object saved = FileCacheUtil.getSerializableDataFromFile(dir, DEVICE_ID_FILE);
                    DeviceIdData data;
                    // A saved object of another type, or one with an empty ID, is treated as
                    // absent and replaced.
                    if (saved instanceof DeviceIdData && !StringUtil.isEmpty(((DeviceIdData) saved).getDeviceId())) {
                        data = (DeviceIdData) saved;
                    } else {
                        data = new DeviceIdData(UUID.randomUUID().toString());
                        FileCacheUtil.saveSerializableDataToFile(data, dir, DEVICE_ID_FILE);
                    }
                    sDeviceId = data.getDeviceId();
                }
            }
        }
        return sDeviceId;
    }
}

package com.evlevik.xgh.common.util;

/**
 * 保存文件
 */
public class SPUtilKey {
    /**
     * 启动数据
     */
    public static final String SP_KEY_STARTDATA = "sp_startData";
    /**
     *  wifi自动下载
     *  true 自动下载
     *  false 不自动下载
     */
    public static final String IS_WIFI_DOWNLOAD = "iswifidownload";
    /**
     * 是否有个更版本
     */
    public static final String HAS_NEW_VERSION = "hasnewversion";
}

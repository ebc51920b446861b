/*
 * Static helpers that read device facts: build fields straight from Build, screen size from the
 * context's display metrics, IDs and addresses from Settings, WifiManager and the network
 * interfaces, and the connection type from ConnectivityManager. The MAC and IP readers catch every
 * failure and return a fixed fallback instead of throwing.
 */
package com.dalvetro.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * What Android reports in place of a hidden MAC address.
     */
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getLcdWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getLcdHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The MAC address WifiManager reports (DEFAULT_MAC since Android 6), or "" when Wi-Fi
     * cannot be asked.
     */
    @SuppressLint("HardwareIds")
    public static String getWifiMAC(Context context) {
        try {
            // The application context is used for the Wi-Fi service so the WifiManager does not
            // keep hold of an Activity passed in.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            // A null connection info or a null address gives ""; any exception thrown here, for
            // example because a permission is denied, is logged in the catch below and also gives
            // "".
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return "";
        }
    }

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff", or DEFAULT_MAC when it cannot be
     * read.
     */
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0, in any letter case, is read; if none exists, or
            // enumerating the interfaces throws, the result is DEFAULT_MAC.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // break rather than continue: a wlan0 without a hardware address ends the
                    // search and yields DEFAULT_MAC.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // b & 0xff turns the signed byte into 0 to 255 before formatting, e.g. (byte)
                    // 0xA3 becomes 163 and prints "a3", and 0x05 prints "05" because of the zero
                    // padding.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return DEFAULT_MAC;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" when there is
     * none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped; the first qualifying interface
                // in enumeration order wins, and IPv6 addresses are passed over, so a device with
                // only IPv6 addresses gets "".
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return "";
    }

    /**
     * "WIFI", "MOBILE", another NetworkInfo type name, or "NONE" when offline.
     */
    public static String getCurNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Upper-cases whatever type name the system reports, so callers can compare against "WIFI"
        // and "MOBILE" regardless of its case; unlike the address readers, nothing here is caught.
        return info.getTypeName().toUpperCase();
    }
}

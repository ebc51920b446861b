/*
 * Listens to system broadcasts about connectivity and device idle mode and reports each one to a
 * single NetworkListener as lost, restored or idle. The constructor registers the receiver at
 * once, so broadcasts can arrive before setNetworkListener is called, and those are dropped.
 * release clears the listener and unregisters only once, guarded by registered, so calling it
 * again does nothing.
 */
package com.unionpay.liveness.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

/**
 * 网络状态监听：连接断开、恢复，以及设备进入休眠（网络被挂起）。
 */
public class NetworkStateMonitor {

    public interface NetworkListener {
        void onNetworkLost();

        void onNetworkRestored();

        void onNetworkIdle();
    }

    public Context context;
    public NetworkListener listener;
    public boolean registered;

    /**
     * A connectivity broadcast isn't read from its extras; isConnected re-checks the active
     * network, so every such broadcast reports either restored or lost.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (listener == null || intent == null) {
                return;
            }
            if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
                PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
                // The idle-mode broadcast fires both on entering and on leaving idle mode; only
                // entering is passed on, and leaving reports nothing.
                if (pm != null && pm.isDeviceIdleMode()) {
                    listener.onNetworkIdle();
                }
            } else if (isConnected()) {
                listener.onNetworkRestored();
            } else {
                listener.onNetworkLost();
            }
        }
    };

    public NetworkStateMonitor(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        // The receiver is registered on the given context, so release must run with that same
        // context still valid.
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void setNetworkListener(NetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Only the active network counts: no ConnectivityManager or no active network both mean
     * disconnected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 停止监听并丢弃回调。
     */
    public void release() {
        listener = null;
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so the flag makes repeated release calls harmless.
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }
}

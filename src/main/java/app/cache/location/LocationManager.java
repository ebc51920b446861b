/*
 * Keeps one process-wide manager that drives an AMap location client and holds the last resolved
 * position. start builds the client with default options, or with options from a LocationConfig
 * when one was set. Fixes reach onLocationUpdate through LocationCallback, which converts,
 * timestamps and saves them to FileCache under LOCATION_KEY. getInfo and loadCachedInfo read that
 * saved copy back.
 */
package app.cache.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dalvetro.base.BaseApplication;

/**
 * Desc: 定位设置，设置需要的上下文，不设置使用默认的
 */
public class LocationManager {
    public final static String LOCATION_KEY = "location";
    public static LocationManager instance = null;
    public AMapLocationClient client = null;
    public AMapLocationClientOption option = null;
    public LocationConfig config = null;
    public LocationInfo info = null;


    /**
     * Defaults are high accuracy, one fix with address, a 10 s HTTP timeout, a 30 s interval and
     * cached fixes allowed; setLocationProtocol is a static call, not tied to this option object.
     */
    private AMapLocationClientOption createDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(10000);
        option.setInterval(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without an option; config must be non-null, which start checks before calling.
     */
    private void applyConfig() {
        if (option == null) return;
        option.setGpsFirst(config.isGpsFirst());//是否gps为先
        option.setLocationCacheEnable(config.isCacheEnabled());//可选，设置是否使用缓存定位，默认为true
        option.setOnceLocation(config.isOnceLocation());//可选，设置是否单次定位。默认是false
        option.setOnceLocationLatest(config.isOnceLocation());
        option.setHttpTimeOut(config.getTimeout());
        option.setInterval(config.getInterval());
    }

    public void setConfig(LocationConfig config) {
        this.config = config;
    }

    /**
     * 获取定位信息
     */
    public LocationInfo getInfo() {
        // Loads from FileCache only while nothing is held; the cast expects a LocationInfo saved
        // by onLocationUpdate.
        if (this.info == null) {
            this.info = (LocationInfo) FileCache.getInstance().loadObject(BaseApplication.getInstance(), LOCATION_KEY);
        }

        return this.info;
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void start(Context context, LocationCallback callback) {
        // A fresh blank option is made on each start. With a config, only the six configured
        // values are set, and the rest fall back to the library's own defaults, not those of
        // createDefaultOption.
        this.option = new AMapLocationClientOption();
        client = new AMapLocationClient(context);
        client.setLocationOption(this.createDefaultOption());
        if (this.config != null) {
            applyConfig();
            if (option == null) {
                return;
            }
            client.setLocationOption(option);
        }
        //设置定位回调监听

        if (callback != null) {
            client.setLocationListener(callback);
        }
        client.startLocation();
    }

    public void destroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
            option = null;
        }
    }

    /**
     * A failed conversion leaves both the memory copy and the file untouched; otherwise the info
     * is stamped with the current time, saved, then kept.
     */
    public synchronized void onLocationUpdate(AMapLocation location) {
        if (location == null) {
            return;
        }
        LocationInfo info = GeoUtil.toLocationInfo(location);
        if (info != null) {
            info.setLastLocationTime(System.currentTimeMillis());
            FileCache.getInstance().saveObject(info, LOCATION_KEY, BaseApplication.getInstance());
            this.info = info;
        }
    }

    public synchronized void setInfo(LocationInfo info) {
        this.info = info;
    }

    /**
     * The first read only tests for an entry, so a missing one keeps the current in-memory info.
     */
    public void loadCachedInfo(Context context) {
        if (FileCache.getInstance().loadObject(context, LOCATION_KEY) != null) {
            info = (LocationInfo) FileCache.getInstance().loadObject(context, LOCATION_KEY);
        }
    }


}

/*
 * Receives AMap location fixes and fills in province, city and district by reverse geocoding when
 * a fix has no address. It then hands the fix to onLocation and after that to LocationManager's
 * cache.
 */
package app.cache.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dalvetro.base.BaseApplication;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;

/**
 * Desc: 定位回调
 */

public abstract class LocationCallback implements AMapLocationListener {
    @Override
    public void onLocationChanged(final AMapLocation location) {
        LogUtil.d(GeocodeErrors.describe(location));
        // The cache update waits for the reverse lookup, so it stores the location
        // with the filled names.
        if (StringUtil.isEmpty(location.getAddress())) {
            Context context = BaseApplication.getInstance();
            // On a failed lookup the address is null, so the fix keeps its empty names but is
            // still delivered and cached.
            GeocodeHelper.reverseGeocode(context, location.getLatitude(), location.getLongitude(), new RegeocodeListener() {
                @Override
                public void onAddressFound(RegeocodeAddress address) {
                    if (address != null) {
                        location.setProvince(address.getProvince());
                        location.setCity(address.getCity());
                        location.setDistrict(address.getDistrict());
                    }
                    onLocation(location);
                    // 缓存位置信息
                    LocationManager.getInstance().onLocationUpdate(location);
                }
            });
        } else {
            // With an address present, delivery and caching happen at once, inside this callback.
            onLocation(location);
            // 缓存位置信息
            LocationManager.getInstance().onLocationUpdate(location);
        }
    }

    public abstract void onLocation(AMapLocation location);
}

/*
 * Starts asynchronous AMap geocoding in either direction. Each call builds its own GeocodeSearch,
 * and results arrive only through the listener, so with a null listener the answer is never seen.
 */
package app.cache.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

// 地址和经纬度互转
public class GeocodeHelper {

    /** 地址转化为坐标*/
    public static void geocodeAddress(Context context, String address, GeocodeListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        if(listener != null) {
            search.setOnGeocodeSearchListener(listener);
        }
        search.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
    }

    /** 坐标转化为地址*/
    public static void reverseGeocode(Context context, double latitude, double longitude, RegeocodeListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        if (listener != null) {
            search.setOnGeocodeSearchListener(listener);
        }
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The 200 is the search radius around the point in metres, and the coordinates are given
        // in the AMap system.
        search.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200.0F, "autonavi"));
    }
}

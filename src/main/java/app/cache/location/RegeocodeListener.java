/*
 * Reduces AMap's reverse-geocoding callback to onAddressFound, passing the address on success and
 * null on any failure or missing result; forward results are ignored.
 */
package app.cache.location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Desc: 逆地址编码（坐标转成地址）的回调
 */
public abstract class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        //no-ops
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        RegeocodeAddress address = null;
        // Success also requires a non-null result, and the address it holds is passed on as is, so
        // it may itself be null.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            address = result.getRegeocodeAddress();
        }
        onAddressFound(address);
    }

    public abstract void onAddressFound(RegeocodeAddress address);
}

/*
 * Adapts AMap's geocode callback to one method: a forward result is reduced to the first address
 * found, or null on failure, while reverse results are only logged.
 */
package app.cache.location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalvetro.common.utils.LogUtil;

// 地址和坐标转化监听
public abstract class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener{
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        LogUtil.d(String.format("逆地理编码回调code:%d", code));
    }

    /**
     * Failure codes are logged through GeocodeErrors.errorMessage, and onAddressResolved still
     * runs with null, so subclasses must handle that case.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        GeocodeAddress address = null;
        // Only a success with at least one address counts, and the first address is used.
        if (code == AMapException.CODE_AMAP_SUCCESS && !result.getGeocodeAddressList().isEmpty()) {
            address = result.getGeocodeAddressList().get(0);
            LogUtil.d(String.format("地理编码回调成功:%s", "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                    + address.getFormatAddress()));
        } else {
            LogUtil.e(String.format("地理编码回调失败%s", GeocodeErrors.errorMessage(code)));
        }
        onAddressResolved(address);
    }

    public abstract void onAddressResolved(GeocodeAddress address);
}

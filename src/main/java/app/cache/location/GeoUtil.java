/*
 * Converts an AMap location fix into a LocationInfo. Also measures great-circle distance between
 * two coordinates with the haversine formula on a sphere of radius EARTH_RADIUS_KM.
 */
package app.cache.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;

public class GeoUtil {
    public static double EARTH_RADIUS_KM = 6378.137;

    /**
     * Returns an empty LocationInfo for a null location, and null when reading or setting any
     * field throws. An empty city takes the district name, and an empty district then takes the
     * city name.
     */
    public synchronized static LocationInfo toLocationInfo(AMapLocation location) {
        LocationInfo info = new LocationInfo();
        if (location != null) {
            try {
                String provinceName = StringUtil.getString(location.getProvince()).trim();
                String cityName = StringUtil.getString(location.getCity()).trim();
                String areaName = StringUtil.getString(location.getDistrict()).replace("市市辖区", "市").trim();
                if (TextUtils.isEmpty(cityName)) cityName = areaName;
                if (TextUtils.isEmpty(areaName)) areaName = cityName;
                info.setProvinceName(provinceName);
                info.setCityName(cityName);
                info.setAreaName(areaName);
                info.setAreaId(location.getAdCode());
                info.setCityId(location.getCityCode());
                info.setLat(location.getLatitude());
                info.setLng(location.getLongitude());
            } catch (Exception e) {
                info = null;
                LogUtil.i("BDlocation" + e.getMessage());
            }
        }

        return info;
    }


    /**
     * 计算两个经纬度之间的直线距离
     *
     * @param NowLatitude  表示现在的纬度
     * @param NowLongitude 表示现在的经度
     * @param Latitude     表示需要计算的纬度
     * @param Longitude    表示需要计算的经度
     * @return 距离（千米）  不满1千米默认使用1千米
     */
    public static double calculateDistance(double NowLatitude, double NowLongitude, double Latitude, double Longitude) {
        // Coordinates equal to Double.MIN_VALUE, whose string form is 4.9E-324, count as no fix
        // and give 0 rather than the 1 km floor.
        if ("4.9E-324".equals("" + NowLatitude) || "4.9E-324".equals("" + NowLongitude) || "4.9E-324".equals("" + Latitude)
                || "4.9E-324".equals("" + Longitude)) {
            return 0;
        }
        double radLat1 = toRadians(NowLatitude);
        double radLat2 = toRadians(Latitude);
        double a = radLat1 - radLat2;
        double b = toRadians(NowLongitude) - toRadians(Longitude);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS_KM;
        // Rounds to four decimals, then anything under 1 km becomes 1; for example 0.42 returns
        // 1.0 and 12.345678 returns 12.3457.
        s = Math.round(s * 10000) / 10000.0;
        s = s < 1 ? 1 : s;
        return s;
    }

    /**
     * 度转化为弧度
     */
    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }
}

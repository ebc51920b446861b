/*
 * Turns an AMap location result, or a geocoding result code, into Chinese text for logs. Both
 * methods are static and keep no state.
 */
package app.cache.location;

import com.amap.api.location.AMapLocation;

/**
 * Log text for location fixes and geocoding result codes.
 */
public class GeocodeErrors {

    /** A fix as one log line: its coordinates and address, or its error code and reason. */
    public static String describe(AMapLocation location) {
        // A missing result is reported as a failure instead of throwing.
        if (location == null) {
            return "定位失败：无定位结果";
        }
        // Error code 0 marks a successful fix; any other value is shown with the SDK's error text.
        if (location.getErrorCode() == 0) {
            return "定位成功 类型:" + location.getLocationType()
                    + " 经度:" + location.getLongitude()
                    + " 纬度:" + location.getLatitude()
                    + " 地址:" + location.getAddress();
        }
        return "定位失败 错误码:" + location.getErrorCode() + " 原因:" + location.getErrorInfo();
    }

    /** The meaning of a geocoding result code other than 1000 (success). */
    public static String errorMessage(int code) {
        switch (code) {
            case 1001:
                return "(" + code + ")用户签名未通过";
            case 1002:
                return "(" + code + ")用户key不正确或过期";
            case 1008:
                return "(" + code + ")MD5安全码未通过验证";
            case 1802:
                return "(" + code + ")socket连接超时";
            case 1804:
                return "(" + code + ")请检查网络连接是否畅通";
            case 1806:
                return "(" + code + ")网络连接失败";
            // Codes not listed, 1000 among them, land here, so callers check for success before
            // asking for a message; e.g. 1003 gives "(1003)未知错误".
            default:
                return "(" + code + ")未知错误";
        }
    }
}

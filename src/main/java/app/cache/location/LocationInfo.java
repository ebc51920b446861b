/*
 * Plain record of the last location fix. It is written field by field through the setters and read
 * back through the public fields after FileCache loads it.
 */
package app.cache.location;

/**
 * The last location fix as the app keeps it: region names and codes, coordinates and when it
 * was taken. Saved under LocationManager.LOCATION_KEY.
 */
public class LocationInfo extends CacheEntry {
    public String provinceName;
    public String cityName;
    public String areaName;
    public String areaId;
    public String cityId;
    /**
     * The coordinates and the time stay 0 until they are set, so a zero here means the setter was
     * never called or was given 0.
     */
    public double lat;
    public double lng;
    public long lastLocationTime;

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLastLocationTime(long lastLocationTime) {
        this.lastLocationTime = lastLocationTime;
    }
}

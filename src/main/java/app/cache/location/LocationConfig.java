/*
 * Holds location options made through a Builder: GPS-first, cache use, single-fix mode, and the
 * interval and request timeout in milliseconds. The builder's static getters let the constructor
 * copy each field, and LocationManager.applyConfig copies them onto the AMap client options.
 */
package app.cache.location;

/**
 * Desc: 根据上下文定位则对一下参数进行修改
 */
public class LocationConfig {
    /**
     * The constructor overwrites the field defaults with builder values; an unset interval or
     * timeout stays 30000 or 10000.
     */
    public boolean gpsFirst;
    public boolean cacheEnabled;
    /**
     * Feeds both single-fix mode and the latest-fix option in applyConfig, so the two cannot be
     * set apart.
     */
    public boolean onceLatest;
    public long interval = 30000;//定位时间
    public long timeoutMillis = 10000;  //超时默认10s

    /**
     * Example: new Builder().setTimeout(5000).build() yields timeout 5000, interval 30000 and all
     * three flags false.
     */
    public LocationConfig(Builder builder) {
        this.gpsFirst = Builder.isGpsFirst(builder);
        this.cacheEnabled = Builder.isCacheEnabled(builder);
        this.onceLatest = Builder.isOnceLocation(builder);
        this.interval = Builder.getInterval(builder);
        this.timeoutMillis = Builder.getTimeout(builder);
    }

    public long getTimeout() {
        return this.timeoutMillis;
    }

    public long getInterval() {
        return this.interval;
    }

    public boolean isGpsFirst() {
        return this.gpsFirst;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isOnceLocation() {
        return this.onceLatest;
    }

    /**
     * Flags start false unless set; interval and timeout start at 30000 and 10000.
     */
    public static class Builder {
        public boolean gpsFirst;
        public boolean cacheEnabled;
        public boolean onceLocation;
        public long interval = 30000;
        public long timeout = 10000;

        /**
         * Static accessors that read a builder's fields for the LocationConfig constructor.
         */
        public static boolean isGpsFirst(Builder builder) {
            return builder.gpsFirst;
        }

        public static boolean isCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static boolean isOnceLocation(Builder builder) {
            return builder.onceLocation;
        }

        public static long getInterval(Builder builder) {
            return builder.interval;
        }

        public static long getTimeout(Builder builder) {
            return builder.timeout;
        }

        /**
         * Each setter returns the builder so calls chain; values are not checked, so zero or
         * negative times pass through.
         */
        public Builder setGpsFirst(boolean gpsFirst) {
            this.gpsFirst = gpsFirst;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setOnceLocation(boolean onceLocation) {
            this.onceLocation = onceLocation;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current values, and later setter calls
         * do not change configs already built.
         */
        public LocationConfig build() {
            return new LocationConfig(this);
        }
    }
}

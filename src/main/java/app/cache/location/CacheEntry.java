/*
 * Serializable base that holds a cache key and a response message string, with plain getters and
 * setters.
 */
package app.cache.location;

import java.io.Serializable;

public abstract class CacheEntry implements Serializable {
    /**
     * A fixed serialVersionUID keeps entries written earlier readable as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 2552245371199374340L;
    public String cacheKey;
    public String responseMsg;

    public CacheEntry() {
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public String getResponseMsg() {
        return this.responseMsg;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}

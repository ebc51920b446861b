/*
 * Key and token returned by key exchange; expiry counts tokenAge seconds from the moment this
 * object was created.
 */
package bio.identify.client;

import com.google.gson.annotations.SerializedName;

public class KeyExchangeResponse {

    @SerializedName("skey")
    public String skey;

    @SerializedName("tokenAge")
    public long tokenAge;

    @SerializedName("token")
    public String token;

    public long createdAt = System.currentTimeMillis();

    public String getToken() {
        return token;
    }

    public String getSkey() {
        return skey;
    }

    /**
     * 过期时间戳（毫秒数）
     */
    public long getExpireAt() {
        return createdAt + tokenAge * 1000;
    }


    public boolean isValid() {
        //预留30s缓冲时间
        return System.currentTimeMillis() < getExpireAt() - 30 * 1000;
    }
}

/*
 * Gson target for an anti-hack reply, holding the returned photoToken.
 */
package bio.identify.client;

import com.google.gson.annotations.SerializedName;

public class AntiHackResponse {

    @SerializedName("photoToken")
    public String photoToken;

    public String getPhotoToken() {
        return photoToken;
    }
}

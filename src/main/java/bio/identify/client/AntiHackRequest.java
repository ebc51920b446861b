/*
 * Request payload for an anti-hack check, which Gson serialises under the names in the
 * SerializedName annotations. The Builder only collects values, and build passes them to the
 * constructor. The constructor Base64-encodes the photo and reads devCode from SessionManager at
 * that moment, so the session key must be set before build is called.
 */
package bio.identify.client;

import android.util.Base64;

import bio.identify.net.SessionManager;

import com.google.gson.annotations.SerializedName;

public class AntiHackRequest {

    @SerializedName("photo")
    public String photo;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("sign")
    public String sign;

    @SerializedName("authTimes")
    public String authTimes;
    @SerializedName("authResult")
    public String authResult;
    @SerializedName("moveSet")
    public String moveSet;

    @SerializedName("devCode")
    public String devCode;

    public AntiHackRequest(byte[] photo, String orderId, String sign, String authTimes, String authResult, String moveSet) {
        byte[] bytes = photo;

        // Null or empty photo bytes become an empty string; otherwise they are encoded as standard
        // Base64 without line breaks.
        this.photo = (bytes != null && bytes.length > 0) ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "";
        this.orderId = orderId;
        this.sign = sign;
        this.authTimes = authTimes;
        this.authResult = authResult;
        this.moveSet = moveSet;

        // This value is read once here, so later changes to the session key do not update this
        // object.
        this.devCode = SessionManager.getInstance().getKey();
    }

    @Override
    public String toString() {
        // photo and devCode are left out, so the printed text carries neither the image data nor
        // the key.
        return "AntiHackRequest{" +
                ", orderId='" + orderId + '\'' +
                ", sign='" + sign + '\'' +
                ", authTimes='" + authTimes + '\'' +
                ", authResult='" + authResult + '\'' +
                ", moveSet='" + moveSet + '\'' +
                '}';
    }

    /**
     * Every setter returns the same Builder for chaining, and fields left unset reach the
     * constructor as null.
     */
    public static class Builder {

        public byte[] photo;

        public String orderId;

        public String sign;

        public String authTimes;
        public String authResult;
        public String moveSet;

        public AntiHackRequest.Builder photo(byte[] photo) {
            this.photo = photo;
            return this;
        }

        public AntiHackRequest.Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder authTimes(String authTimes) {
            this.authTimes = authTimes;
            return this;
        }

        public Builder authResult(String authResult) {
            this.authResult = authResult;
            return this;
        }

        public Builder moveSet(String moveSet) {
            this.moveSet = moveSet;
            return this;
        }
        public AntiHackRequest.Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public AntiHackRequest build() {
            return new AntiHackRequest(photo, orderId, sign, authTimes, authResult, moveSet);
        }
    }
}

/*
 * Payload for a video check: the Builder takes raw video bytes and an orderId, and build
 * Base64-encodes the video without line breaks before calling the constructor.
 */
package bio.identify.client;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class CheckVideoRequest {

    @SerializedName("video")
    public String video;
    @SerializedName("orderId")
    public String orderId;

    public CheckVideoRequest(String video, String orderId) {
        this.video = video;
        this.orderId = orderId;
    }

    public static class Builder {
        public byte[] video;
        public String orderId;

        public Builder video(byte[] video) {
            this.video = video;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CheckVideoRequest build() {
            // video must be set before build, because it is encoded here without a null check.
            return new CheckVideoRequest(Base64.encodeToString(video, Base64.NO_WRAP), orderId);
        }
    }
}

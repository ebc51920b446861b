/*
 * Holds the SDK's error codes with their messages, and the server endpoints. The endpoint URLs are
 * built once, when ApiUrls is first used, from the address returned by
 * UPBioJNIBridge.getServerUrl().
 */
package bio.identify.codes;

import com.unionpay.facepay.utils.UPBioJNIBridge;

public interface BioConstants {

    /**
     * Codes are not unique: several constants share "999", so comparing only the code string
     * cannot tell those constants apart.
     */
    enum ErrorCode {
        TAMPERRED("5000", "报文被篡改"),

        /**
         * BioHttpClient reports this when a key exchange has failed and its single allowed attempt
         * is used up.
         */
        EXCEED_EXCHANGE_TIMES("6000", "密钥交换超过最大重试次数：1"),

        NETWORK_TIME_OUT("999", "网络超时"),

        NETWORK_ERROR("999", "网络错误"),

        KEY_EXCHANGE_ERROR("999", "交换密钥失败"),

        NETWORK_MAIN_ERROR("999", "网络不给力"),

        INTERNAL_ERROR("999", "内部错误"),

        AUTHORIZATION_CODE_EXPIRE("998", "初始化失败,授权码无效"),

        EXCEED_RETRY_TIMES("995", "超出重试次数"),

        DO_IT_LATER("997", "稍后再说"),

        USER_CANCEL("996", "用户取消");

        public final String code;
        public final String message;

        ErrorCode(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    interface ApiUrls {
        String BASE_URL = UPBioJNIBridge.getServerUrl() + "bioauth/open/sdk/";
        // 密钥交换
        String GET_KEY_URL = BASE_URL + "getkey";
        // 防拦截劫持
        String HACK_INSPECT_URL = BASE_URL + "hackInspect";
        // 活体视频检验
        String UPLOAD_VIDEO_URL = BASE_URL + "sdkUploadVideo";
    }

}

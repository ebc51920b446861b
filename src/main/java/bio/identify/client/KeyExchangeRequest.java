/*
 * Body of the key-exchange call: key holds a temporary key from UPBioJNIBridge converted from hex
 * to Base64, and data holds the shared AppInfo instance.
 */
package bio.identify.client;

import android.util.Base64;

import bio.identify.util.HexUtils;
import bio.identify.util.Logger;

import com.google.gson.annotations.SerializedName;
import com.unionpay.facepay.utils.UPBioJNIBridge;

public class KeyExchangeRequest {

    @SerializedName("key")
    public String key;

    @SerializedName("data")
    public AppInfo data;

    public KeyExchangeRequest() {
        try {
            this.key = Base64.encodeToString(HexUtils.fromHex(UPBioJNIBridge.encryptTempKey("")),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("BioIdentify", e.toString());
        }


        this.data = AppInfo.getInstance();
    }
}

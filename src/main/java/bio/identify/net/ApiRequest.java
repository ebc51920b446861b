/*
 * Wraps a payload of type T under the JSON key data, so Gson writes a request as {"data":
 * payload}.
 */
package bio.identify.net;

import com.google.gson.annotations.SerializedName;

/**
 * WorkFlow API 请求结构体：{"data":{...}}。
 * TransTokenInterceptor adds the trade serial to data, EncryptionInterceptor encrypts it.
 */
public class ApiRequest<T> {

    @SerializedName("data")
    public T data;

    public ApiRequest(T data) {
        this.data = data;
    }
}

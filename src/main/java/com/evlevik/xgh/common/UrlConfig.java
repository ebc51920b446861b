/*
 * Backend URL constants built once when the class loads. The port is read with Integer.getInteger,
 * which falls back to the default when the property is missing or not a valid integer. Setting the
 * property after class load has no effect on the strings already built.
 */
package com.evlevik.xgh.common;

/**
 * 服务端地址配置
 * The backend is reached on this machine only: http://127.0.0.1:&lt;port&gt;/, the port taken from
 * the system property "xgh.backend.port" (default 18765), the same setting the stand-in backend
 * (stubs/backend) listens on. Web pages (H5) are served by that backend under "h5/".
 */
public class UrlConfig {

    public static final String BACKEND_PORT_PROPERTY = "xgh.backend.port";
    public static final int DEFAULT_BACKEND_PORT = 18765;

    // 接口根地址，以"/"结尾（Retrofit 要求）
    public static final String BaseHttpUrl = "http://127.0.0.1:"
            + Integer.getInteger(BACKEND_PORT_PROPERTY, DEFAULT_BACKEND_PORT) + "/";

    // H5 页面根地址
    public static final String BaseH5_URL = BaseHttpUrl + "h5/";

    // 入会信息填写页（相对 BaseH5_URL）
    public static final String XRH_URL = "xrh/#/pagesJoin/join/infoFillin";

    // 服务号（公众号）云信账号前缀，以此开头的会话按服务号会话打开
    public static final String nimOfficialPre = "official_";

    public static String getBaseHttpUrl() {
        return BaseHttpUrl;
    }
}

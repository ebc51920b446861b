/*
 * Helpers for turning server-relative image paths into full URLs against the API base, and for
 * reading the request-encryption public key from app metadata.
 */
package com.evlevik.xgh.common.util;

import android.content.Context;

import app.util2.AppUtils;

import com.dalvetro.common.utils.StringUtil;
import com.evlevik.xgh.common.UrlConfig;

/**
 * 图片地址前缀，以及请求加密用的公钥
 */
public class FilePrefixUtil {

    /**
     * Full URLs ("http..."), local paths ("/...") and uris with a scheme (file:, content:,
     * data:) pass unchanged, as do null and "". A server-relative path such as
     * "upload/a.png" gets the API base URL in front.
     */
    public static String getImageUrl(String url) {
        if (StringUtil.isEmpty(url) || url.startsWith("http") || url.startsWith("/") || url.contains(":")) {
            return url;
        }
        // For example, "upload/a.png" becomes the base URL followed by that path with no doubled
        // slash, because the base always ends in "/".
        return UrlConfig.BaseHttpUrl + url;
    }

    /**
     * The RSA public key (Base64 of its X.509 encoding) from the manifest meta-data
     * HNW_FORMERLY_KEY, the same key BasicParamsInterceptor encrypts with.
     */
    public static String getP(Context context) {
        return AppUtils.getFormerlyKey(context);
    }
}

/*
 * Initializes the shared utilities once, in a fixed order, from the application context.
 * RequestManager receives its RequestInterface and context here.
 */
package com.dalvetro.common.utils;

import android.content.Context;

import app.activity.ActivityProvider;
import app.activity.ActivityProviderProxy;

import com.dalvetro.common.http.RequestInterface;
import com.dalvetro.common.http.RequestManager;

public class CommonUtil {

    public static void init(Context context, ActivityProvider activityProvider, RequestInterface requestInterface) {
        SPUtil.init(context);
        StorageUtil.init(context);
        ActivityProviderProxy.getInstance().init(context, activityProvider);
        // setRequestImpl returns the manager so init can be chained. BaseHttpObserver.onFail reads
        // getRequestImpl and getConext, so this must run before any request can fail.
        RequestManager.getInstance().setRequestImpl(requestInterface).init(context);
    }

    private void CommonUtil() {

    }

}

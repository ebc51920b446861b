/*
 * Adapts the app's location code to the IM kit's location provider. requestLocation starts
 * LocationManager and answers once, and openMap builds a geo URI and hands it to the system.
 */
package app.lib.core.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.cache.location.LocationCallback;
import app.cache.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.dalvetro.common.utils.UiUtil;

/**
 * Location for the chat's location messages: a single fix through the app's LocationManager, and
 * a sent location shown in whatever map app handles geo: links.
 */
public class LocationProvider implements com.netease.nim.uikit.api.model.location.LocationProvider {

    @Override
    public void requestLocation(Context context, final Callback callback) {
        LocationManager.getInstance().start(context, new LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                // Stopped on the first result, whatever it is, so the callback fires at most once
                // per request and no further updates arrive.
                LocationManager.getInstance().stop();
                // A failed fix (error code other than 0) sends nothing.
                if (location.getErrorCode() == 0 && callback != null) {
                    callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getAddress());
                }
            }
        });
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // Latitude comes first in geo URIs; e.g. 31.2, 121.5 and "A B" give
        // geo:31.2,121.5?q=31.2,121.5(A%20B), where the part in parentheses labels the pin.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (address == null ? "" : "(" + Uri.encode(address) + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UiUtil.toast("没有可以打开地图的应用");
        }
    }
}

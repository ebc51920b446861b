// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), which no registry serves; it works on
// the in-memory NIM SDK stand-in under stubs/src/com/netease/nimlib.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/** Supplies the location picked for a location message and opens a location on a map. */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}

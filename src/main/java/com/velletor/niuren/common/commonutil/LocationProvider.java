/*
 * Contract for fetching a location asynchronously, delivered through Callback.onSuccess, and for
 * opening a map at a named point.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;

public interface LocationProvider {

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double lat, double lng, String name);

    interface Callback {
         void onSuccess(double lat, double lng, String name);
    }

}

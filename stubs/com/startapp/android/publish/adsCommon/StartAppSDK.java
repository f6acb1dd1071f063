/*
 * Context is ignored here, unlike the SDK's init.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK, which no public registry serves: no network and no ads, it
 * only logs the call so that a run shows the app set the SDK up.
 */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}

/*
 * Both methods ignore context; the SDK's show ads through it.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK, which no public registry serves: no network and no ads, each
 * call logs one line naming it, so that a run shows that the app asked for an ad.
 */
public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }

    public static void onBackPressed(Context context) {
        Log.i("StartAppAd", "onBackPressed");
    }
}

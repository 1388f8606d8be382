// Stand-in for the ad network's SDK, which no registry serves: an interstitial that only logs what it would show.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ATInterstitial {
    private final String placementId;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity) {
        Log.i("ATInterstitial", "interstitial " + placementId + " over " + activity.getLocalClassName());
    }
}

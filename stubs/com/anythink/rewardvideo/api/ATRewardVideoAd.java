// Stand-in for the ad network's SDK, which no registry serves: every load is filled with a blank video
// that, when shown, plays to its end (reward, then close). Only a test sets failNextLoad or skipNextReward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    public static boolean failNextLoad;
    public static boolean skipNextReward;
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onRewardedVideoAdFailed("no fill for " + placementId);
        } else {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public void show(Activity activity) {
        ATAdInfo atAdInfo = new ATAdInfo();
        if (skipNextReward) {
            skipNextReward = false;
        } else {
            listener.onReward(atAdInfo);
        }
        listener.onRewardedVideoAdClosed(atAdInfo);
    }
}

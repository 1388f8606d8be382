/*
 * Process-wide singleton that loads a rewarded video for a placement and relays its four SDK
 * events, one to one, to a RewardVideoExListener. Each loadAd builds a new ad bound to the given
 * activity, installs the relaying listener and starts loading; showAd then plays whichever ad was
 * built last. Because the only ad reference is set in loadAd, loadAd has to run before showAd.
 */
package com.hfd.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.hfd.common.ad.myinterface.RewardVideoExListener;

public class RewardVideoAdUtil {
    private static final RewardVideoAdUtil instance = new RewardVideoAdUtil();
    /**
     * Null until the first loadAd; each later call replaces it, so only the newest ad can be
     * shown.
     */
    private ATRewardVideoAd rewardVideoAd;

    public static RewardVideoAdUtil getInstance() {
        return instance;
    }

    public void loadAd(String placement, Activity activity, RewardVideoExListener listener) {
        rewardVideoAd = new ATRewardVideoAd(activity, placement);
        // The listener is attached before load() so that a load reporting back at once still
        // reaches the caller.
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(String error) {
                // The SDK's error text is not passed on; the caller gets null in place of ad info.
                listener.onRewardFailed(null);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                listener.onReward(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                listener.onClose(atAdInfo);
            }
        });
        rewardVideoAd.load();
    }

    public void showAd(Activity activity) {
        // Needs an earlier loadAd, since rewardVideoAd starts out null.
        rewardVideoAd.show(activity);
    }
}

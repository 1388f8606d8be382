/*
 * Shows the interstitial for the "插屏" placement when CApplication allows it, and holds a shared
 * static flag.
 */
package com.alranor.hezan.util;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.hfd.common.CApplication;

public class AdJyUtils {
    /**
     * Static, so its value outlives any one screen or activity instance.
     */
    public static boolean isBack;

    public static void showInsert(Activity activity) {
        if (CApplication.getInstance().isShowAd("插屏")) {
            new ATInterstitial(activity, "插屏").show(activity);
        }
    }
}

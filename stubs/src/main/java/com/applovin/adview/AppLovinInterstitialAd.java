package com.applovin.adview;

import android.content.Context;

/** Stand-in for the AppLovin interstitial (an ad service, not rebuilt here): no ad can be had, so none is ever ready. */
public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}

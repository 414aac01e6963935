package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin ad SDK (an ad service, not rebuilt here): only what the app calls. */
public class AppLovinSdk {

    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinEventService eventService = new AppLovinEventService();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinEventService getEventService() {
        return eventService;
    }
}

package com.applovin.sdk;

/** Stand-in for the AppLovin event service (an ad service, not rebuilt here): events go nowhere. */
public class AppLovinEventService {

    public void trackEvent(String event) {
    }
}

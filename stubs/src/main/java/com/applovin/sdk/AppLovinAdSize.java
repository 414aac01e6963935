package com.applovin.sdk;

/** Stand-in for the AppLovin ad size (an ad service, not rebuilt here): the banner is 50 dp high. */
public class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);

    private final int height;

    private AppLovinAdSize(int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}

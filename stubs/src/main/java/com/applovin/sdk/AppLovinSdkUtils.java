package com.applovin.sdk;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the AppLovin SDK utilities (an ad service, not rebuilt here): a real dp-to-pixel conversion. */
public class AppLovinSdkUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

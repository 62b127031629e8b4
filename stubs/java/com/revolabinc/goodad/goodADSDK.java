/*
 * Stand-in for the goodAD ad SDK, which no package registry serves. It shows nothing: it only
 * counts the interstitials asked for, and no ad is ever showing.
 */
package com.revolabinc.goodad;

import android.app.Activity;

public class goodADSDK {

    /** How many interstitials the app has asked for. */
    public static int interstitialRequests = 0;

    public static boolean isShowing(Activity activity) {
        return false;
    }

    public static void showInterstitial(Activity activity) {
        interstitialRequests++;
    }

    public static void showInterstitial(Activity activity, Object listener, boolean b1, boolean b2) {
        interstitialRequests++;
    }
}

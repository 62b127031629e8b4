/*
 * Stand-in for the app-C cloud ad SDK, which no package registry serves. It shows nothing: its
 * Ad part only counts the ad pages asked for.
 */
package net.app_c.cloud.sdk;

import android.app.Activity;

public class AppCCloud {

    public final AdPart Ad = new AdPart();

    public AppCCloud(Activity activity) {
    }

    public AppCCloud start() {
        return this;
    }

    public void finish() {
    }

    public static class AdPart {

        /** How many ad pages the app has asked for. */
        public static int webActivityRequests = 0;

        public void callWebActivity() {
            webActivityRequests++;
        }
    }
}

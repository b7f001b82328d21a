// Stand-in for the Leisure ad SDK: an ad asked for loads at once, and showing it opens and closes it.
package com.drasavel.sdk;

import android.app.Activity;
import android.content.Context;

public class LeisureAds {
    private static Context context;
    private static LeisureAdListener listener;
    private static volatile boolean loaded;

    public static void initialize(Context context) {
        LeisureAds.context = context;
    }

    public static void setAdListener(LeisureAdListener listener) {
        LeisureAds.listener = listener;
        if (context != null) {
            listener.sdkReady();
        }
    }

    public static void cache(Activity activity) {
        loaded = true;
        listener.adLoaded();
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.adOpened();
        listener.adClosed();
    }
}

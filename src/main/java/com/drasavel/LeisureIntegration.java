/*
 * Wraps an ad SDK so that ad caching keeps running with randomised gaps. The constructor stores a
 * Context and starts a background thread that initialises the SDK and registers a listener. The
 * listener's callbacks post leisureRunnable on leisureHandler, which asks the SDK to cache an ad.
 * The first sdkReady waits one second; every later sdkReady, sdkFailed, adLoaded or adFailed draws
 * a new delay. Static flags are shared by all instances, and the static showAds and isLoaded read
 * the SDK state and adReadyToShow.
 */
package com.drasavel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.drasavel.sdk.ConsentDialog;
import com.drasavel.sdk.LeisureAdListener;
import com.drasavel.sdk.LeisureAds;

import java.util.Random;

public class LeisureIntegration {
    /**
     * Holds the last drawn delay in milliseconds, always within REQUEST_MIN_TIME to
     * REQUEST_MAX_TIME.
     */
    private static int ADS_POST_TIME;
    private static boolean adReadyToShow = false;
    /**
     * Static, so only the first sdkReady in the whole process gets the short SDK_READY_TIME delay.
     */
    private static boolean first = true;
    private static final int SDK_READY_TIME = 1000;
    private static final int REQUEST_MIN_TIME = 150_000;
    private static final int REQUEST_MAX_TIME = 240_000;
    /**
     * Equals 90,000 ms, the width of the random delay range.
     */
    private static final int diff = REQUEST_MAX_TIME - REQUEST_MIN_TIME;
    private static Random random;
    private Context leisureContext;
    private static boolean adLoaded = false;
    private static boolean adFailed = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * constructor must run on a thread that has one, and posted runs happen there.
     */
    private Handler leisureHandler = new Handler();
    private Runnable leisureRunnable = new Runnable() {
        @Override
        public void run() {
            // leisureContext must be an Activity at the time this runs, or the cast throws
            // ClassCastException.
            // A request still queued once it finishes or is destroyed is dropped.
            if (!((Activity) leisureContext).isFinishing() && !((Activity) leisureContext).isDestroyed())
                LeisureAds.cache((Activity) leisureContext);
        }
    };
    /**
     * random is assigned after the setup thread starts, and only the callbacks that reschedule use
     * it.
     */
    public LeisureIntegration(Context leisureContext){
        this.leisureContext = leisureContext;
        setupLeisure();
        random = new Random();
    }
    /**
     * The runnable and the listener read this field each time they run, so a new context takes
     * effect for later callbacks.
     */
    public void setLeisureContext(Context leisureContext) {
        this.leisureContext = leisureContext;
    }

    private void setupLeisure() {
        Log.d("###", "!!! setupLeisure()");
        new Thread(new Runnable() {
            @Override
            public void run() {
                LeisureAds.initialize(leisureContext);
                LeisureAds.setAdListener(new LeisureAdListener() {
                    @Override
                    public void sdkReady() {
                        // The dialog is built and shown before any scheduling, even when the
                        // activity is finishing.
                        new ConsentDialog.Builder()
                                .withContext(leisureContext)
                                .ifNeeded()
                                .build()
                                .show();
                        // Every callback that schedules casts leisureContext to Activity, so a
                        // non-Activity context throws here.
                        if (!((Activity)leisureContext).isFinishing()) {
                            if (first) {
                                leisureHandler.postDelayed(leisureRunnable, SDK_READY_TIME);
                                first = false;
                            } else {
                                // nextInt(90,001) gives 0 to 90,000, so a draw of 30,000 gives a
                                // delay of 180,000 ms.
                                ADS_POST_TIME = random.nextInt(diff + 1) + REQUEST_MIN_TIME;
                                leisureHandler.postDelayed(leisureRunnable, ADS_POST_TIME);
                            }
                        }
                        Log.d("###", "!!! Leisure SDK is ready");
                    }

                    @Override
                    public void sdkFailed() {
                        Log.d("###", "!!! Leisure sdk Failed");
                        // A failed SDK start still schedules a cache attempt, so caching is
                        // retried after the random delay.
                        if (!((Activity)leisureContext).isFinishing()) {
                            ADS_POST_TIME = random.nextInt(diff + 1) + REQUEST_MIN_TIME;
                            leisureHandler.postDelayed(leisureRunnable, ADS_POST_TIME);
                        }
                    }

                    @Override
                    public void adLoaded() {
                        if (!((Activity)leisureContext).isFinishing()) {
                            ADS_POST_TIME = random.nextInt(diff + 1) + REQUEST_MIN_TIME;
                            leisureHandler.postDelayed(leisureRunnable, ADS_POST_TIME);
                        }
                        // adReadyToShow is true only from adLoaded until adOpened or adFailed, which
                        // gates isLoaded().
                        adReadyToShow = true;
                        Log.d("###", "!!! Leisure ad is loaded");
                    }

                    @Override
                    public void adOpened() {
                        adReadyToShow = false;
                        Log.d("###", "!!! Leisure ad is opened");
                    }

                    @Override
                    public void adClicked() {
                        Log.d("###", "!!! Leisure ad is clicked");
                    }

                    @Override
                    public void adClosed() {
                        Log.d("###", "!!! Leisure ad is closed");
                    }

                    @Override
                    public void adFailed() {
                        if (!((Activity)leisureContext).isFinishing()) {
                            ADS_POST_TIME = random.nextInt(diff + 1) + REQUEST_MIN_TIME;
                            leisureHandler.postDelayed(leisureRunnable, ADS_POST_TIME);
                        }
                        adReadyToShow = false;
                        Log.d("###", "!!! Leisure ad is failed");
                    }
                });
            }
        }).start();
    }

    public static void showAds() {
        // This checks only the SDK state, not adReadyToShow, unlike isLoaded().
        if (LeisureAds.isLoaded())
            LeisureAds.show();
    }

    /**
     * True only while an ad has loaded and not yet opened or failed, and the SDK also reports one
     * loaded.
     */
    public static boolean isLoaded() {
        return adReadyToShow && LeisureAds.isLoaded();
    }
}

/*
 * Drives LeisureIntegration under Robolectric and checks its timing through the messages it logs
 * under the "###" tag. Each test builds the integration on an activity and waits for the ready
 * message. It then advances the main looper's clock to check when ads get cached, that showing one
 * unloads it, and whether caching stops or goes on as contexts change.
 */
package com.drasavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LeisureIntegrationTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void firstReadyAndNothingLoaded() throws Exception {
        // Showing first consumes any ad a previous test left loaded, since showing unloads it, as
        // the first test checks.
        LeisureIntegration.showAds();
        Field first = LeisureIntegration.class.getDeclaredField("first");
        first.setAccessible(true);
        // The static flag is forced back to true through reflection, with a null target because
        // the field is static, so every test starts on the first-ready path.
        first.setBoolean(null, true);
        ShadowLog.reset();
    }

    private static int logged(String message) {
        return (int) ShadowLog.getLogsForTag("###").stream().filter(l -> l.msg.equals(message)).count();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private LeisureIntegration startAndAwaitReady() throws InterruptedException {
        LeisureIntegration leisure = new LeisureIntegration(activity);
        // Polls for the ready message up to 500 × 10 ms, about five seconds, since it may not be
        // logged on the calling thread.
        for (int i = 0; i < 500 && logged("!!! Leisure SDK is ready") == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, logged("!!! Leisure SDK is ready"));
        return leisure;
    }

    @Test
    public void firstReadyCachesOneSecondLaterAndShowingUnloads() throws Exception {
        startAndAwaitReady();
        assertFalse(LeisureIntegration.isLoaded());
        idle(1000);
        assertTrue(LeisureIntegration.isLoaded());

        LeisureIntegration.showAds();
        assertFalse(LeisureIntegration.isLoaded());
        // A second show with nothing loaded must not open another ad, so the count stays at one.
        LeisureIntegration.showAds();
        assertEquals(1, logged("!!! Leisure ad is opened"));
    }

    @Test
    public void nextCacheComes150To240sLaterUntilTheActivityFinishes() throws Exception {
        startAndAwaitReady();
        idle(1000);
        // 1000 + 149,999 ms leaves the clock one millisecond short of 150 s after the first cache,
        // so only one load is logged.
        idle(149_999);
        assertEquals(1, logged("!!! Leisure ad is loaded"));
        // A further 90,001 ms reaches 240 s after the first cache, by which point the second load
        // must have come.
        idle(90_001);
        assertEquals(2, logged("!!! Leisure ad is loaded"));

        activity.finish();
        // 480 s spans two full 240 s intervals, yet no load is counted once the activity finishes.
        idle(480_000);
        assertEquals(2, logged("!!! Leisure ad is loaded"));
    }

    @Test
    public void laterCallbacksUseTheNewContext() throws Exception {
        LeisureIntegration leisure = startAndAwaitReady();
        idle(1000);
        leisure.setLeisureContext(Robolectric.buildActivity(Activity.class).setup().get());
        activity.finish();
        idle(480_000);
        // With the new activity set, loads go on after the first activity finishes, so 480 s
        // brings at least two more.
        assertTrue(logged("!!! Leisure ad is loaded") >= 3);
    }
}

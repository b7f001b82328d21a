/*
 * Checks that launching OguryActivity prints a start line to standard output and starts Presage
 * with that activity as its context.
 */
package source.android;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OguryActivityTest {
    @Test
    public void startPrintsAndStartsPresageWithTheActivityContext() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer while the activity is built and restored in
        // finally, even if setup throws.
        System.setOut(new PrintStream(printed, true));
        OguryActivity activity;
        try {
            activity = Robolectric.buildActivity(OguryActivity.class).setup().get();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("OGURY start"));
        // Presage logs this exact message when it starts with this activity.
        String started = "started for " + activity.getPackageName();
        assertTrue(ShadowLog.getLogsForTag("Presage").stream().anyMatch(l -> l.msg.equals(started)));
    }
}

/*
 * Exercises MySharedPrefer.askRate under Robolectric. Each call to the start helper counts as one
 * app start on a real Activity. After it, the tests read the dialog shown, the intent started and
 * the "askRate" preferences. Robolectric gives every test a fresh activity and fresh preferences,
 * so the start counts in each test begin at zero.
 */
package ir.welvitor.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.welvitor.R;

@RunWith(RobolectricTestRunner.class)
public class MySharedPreferTest {

    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // askRate shows an androidx AlertDialog, which needs an AppCompat theme; a plain Activity
        // built by Robolectric would not carry one.
        activity.setTheme(R.style.MyTheme);
        // This is the same preference file askRate is expected to use, so the tests can preset and
        // read its "rated" and "appUsedCount" values.
        prefs = activity.getSharedPreferences("askRate", Context.MODE_PRIVATE);
    }

    /** Runs askRate once and answers the dialog it shows, if any, with the given button. */
    private boolean start(int button) {
        // Clears the dialog record so that getLatestDialog returns only a dialog this call showed,
        // never one left over from an earlier start.
        ShadowDialog.reset();
        new MySharedPrefer().askRate(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return false;
        }
        // Button 0 leaves the dialog open and unanswered; the DialogInterface button constants are
        // all nonzero.
        if (button != 0) {
            dialog.getButton(button).performClick();
            // Runs whatever the click handler posted to the main thread before the test reads
            // preferences or intents.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    @Test
    public void rateDialogShowsOnTheSecondStartAndEveryThirdAfter() {
        boolean[] shown = new boolean[8];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = start(0);
        }
        // The dialog shows on starts 2, 5 and 8: the second start, then every third one after it.
        assertEquals("[false, true, false, false, true, false, false, true]",
                java.util.Arrays.toString(shown));
    }

    @Test
    public void rateOpensTheMarketPageAndStopsThePrompt() {
        start(0);
        // The second start is the first that shows the dialog, and answering it with the positive
        // button is the rate path.
        assertTrue(start(DialogInterface.BUTTON_POSITIVE));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.EDIT", market.getAction());
        assertEquals("bazaar://details?id=ir.welvitor", market.getDataString());
        assertEquals("com.farsitel.bazaar", market.getPackage());
        assertTrue(prefs.getBoolean("rated", false));
        // With "rated" stored, six more starts, which cover two points where the prompt would
        // otherwise appear, must show nothing.
        for (int i = 0; i < 6; i++) {
            assertFalse(start(0));
        }
    }

    @Test
    public void laterStartsTheCountAgain() {
        start(0);
        // Answering later leaves "rated" unset, and the prompt comes back on the fifth start, as
        // in the unanswered sequence.
        assertTrue(start(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prefs.getBoolean("rated", false));
        assertFalse(start(0));
        assertFalse(start(0));
        assertTrue(start(0));
    }

    @Test
    public void everyHundredUsesTheRatedFlagClears() {
        // Presets a rated user two uses short of a hundred. The flag must survive the first start
        // and be cleared by the second, when the count reaches 100.
        prefs.edit().putBoolean("rated", true).putInt("appUsedCount", 98).commit();
        start(0);
        assertTrue(prefs.getBoolean("rated", false));
        start(0);
        assertFalse(prefs.getBoolean("rated", false));
    }
}

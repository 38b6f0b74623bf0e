/*
 * Drives the GDPR consent dialog through both buttons and checks that each answer reaches the
 * callback along with the activity it was shown for. click shows the dialog, runs the main looper,
 * asserts the helper's static dialogShown flag is set, presses the given button, runs the looper
 * again, and returns the flag after dismissal. Both calls read the same static field, and the test
 * expects it to be false again after each answer.
 */
package ir.tapsell.plus.gdpr.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdprDialogHelperTest {

    /**
     * Callback answers in arrival order. Each entry records whether the activity passed back is
     * the same object that showed the dialog.
     */
    private final List<String> answers = new ArrayList<>();

    private boolean click(Activity activity, int button) throws Exception {
        new GdprDialogHelper(activity, new GdprDialogCallback() {
            @Override
            public void onAccepted(Activity a) {
                answers.add("accepted " + (a == activity));
            }

            @Override
            public void onDeclined(Activity a) {
                answers.add("declined " + (a == activity));
            }
        }).showDialog();
        // Idling the main looper runs pending main-thread work before the flag and the dialog are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // dialogShown is private and static, so it is read by reflection, and getBoolean(null)
        // reads it without an instance.
        Field shown = GdprDialogHelper.class.getDeclaredField("dialogShown");
        shown.setAccessible(true);
        assertTrue(shown.getBoolean(null));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // The looper is idled again so the click's dismissal and callback have run before
        // isShowing and the flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shown.getBoolean(null);
    }

    @Test
    public void acceptAndDeclineReachTheCallbackAndDismissingClearsTheFlag() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(click(activity, DialogInterface.BUTTON_POSITIVE));
        assertFalse(click(activity, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Arrays.asList("accepted true", "declined true"), answers);
    }
}

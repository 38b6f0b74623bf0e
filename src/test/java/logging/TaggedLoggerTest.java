/*
 * Checks TaggedLogger's message prefix, and that debug lines are written only when the tag is
 * loggable at DEBUG, using Robolectric's log capture.
 */
package logging;

import static org.junit.Assert.*;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {

    @Test
    public void prefixAndDebugLinesFollowTheTagLevel() {
        assertEquals("", new TaggedLogger("T").prefix);
        // Empty parts are dropped from the prefix, so "" and "b" give "[b] ".
        assertEquals("[b] ", new TaggedLogger("T", "", "b").prefix);

        // This is set before the logger is built, because its level field is checked right after
        // construction.
        ShadowLog.setLoggable("Loud", Log.DEBUG);
        TaggedLogger loud = new TaggedLogger("Loud", "a", "b");
        assertEquals(Log.DEBUG, loud.level);
        loud.debug("got %d", 5);
        // Without arguments the message is kept as written, so a lone % does not break formatting.
        loud.debug("100%");
        assertEquals("[a,b] got 5", ShadowLog.getLogsForTag("Loud").get(0).msg);
        assertEquals("[a,b] 100%", ShadowLog.getLogsForTag("Loud").get(1).msg);

        // A tag that was never configured reports INFO, so its debug output is dropped.
        TaggedLogger quiet = new TaggedLogger("Quiet");
        assertEquals(Log.INFO, quiet.level);
        quiet.debug("hidden");
        assertTrue(ShadowLog.getLogsForTag("Quiet").isEmpty());
    }
}

/*
 * Checks two small pieces of the profile installer. The API helpers complete a future and return
 * the UTC zone. DiagnosticsTask delivers a result code and its data to a DiagnosticsCallback,
 * whether it is handed the callback itself or a DeviceProfileWriter that holds one.
 */
package androidx.profileinstaller;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilePiecesTest {

    @Test
    public void futureCompletesAndZoneIsUtc() throws Exception {
        CompletableFuture<Object> future = new CompletableFuture<>();
        ApiCalls.complete(future, "done");
        assertEquals("done", future.get());
        assertEquals("UTC", ApiCalls.utcTimeZone().getID());
    }

    @Test
    public void resultsReachTheDiagnosticsCallback() {
        List<Object> results = new ArrayList<>();
        ProfileInstaller.DiagnosticsCallback callback = new ProfileInstaller.DiagnosticsCallback() {
            @Override public void onDiagnosticReceived(int code, Object data) { results.add("diagnostic"); }
            @Override public void onResultReceived(int code, Object data) { results.add(code + ":" + data); }
        };
        // Runnable::run makes the writer's executor run work on the calling thread; the test uses
        // the writer only as a route to the callback.
        DeviceProfileWriter writer = new DeviceProfileWriter(RuntimeEnvironment.getApplication().getAssets(),
                Runnable::run, callback, "profile", "dexopt/baseline.prof", "dexopt/baseline.profm", new File("cur"));

        new DiagnosticsTask(writer, ProfileInstaller.RESULT_IO_EXCEPTION, 0, "io").run();
        new DiagnosticsTask(callback, ProfileInstaller.RESULT_INSTALL_SUCCESS, 1, null).run();
        // Each run adds one entry, in order, and neither reaches onDiagnosticReceived;
        // RESULT_IO_EXCEPTION prints as 7 and null data prints as the word null.
        assertEquals(List.of("7:io", "1:null"), results);
    }
}

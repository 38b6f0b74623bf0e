/*
 * Downloads a native banner's image in the background, then offers the ad. It runs on
 * AppExecutors, so fetch returns immediately. The image is written to the app's cache directory.
 * The ad is then made available and the repository's cache is refilled, whether or not the
 * download worked.
 */
package ir.tapsell.sdk.nativeads;

import android.content.Context;

import ad.suggestion.AdRepository;
import executor.AppExecutors;
import log.Logger2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import okio.BufferedSink;
import okio.Okio;

import androidx.constraintlayout.helper.widget.AdAvailableTask;

/**
 * Downloads a native banner's image into the app's cache before the ad is offered (API 23 and
 * below), then lets the repository hand out the ad and refill.
 */
public final class NativeImageFetcher {

    private NativeImageFetcher() {
    }

    public static void fetch(Context context, String url, AdRepository repository) {
        // Everything below runs off the caller's thread, including the network read.
        AppExecutors.execute(() -> {
            if (url != null) {
                // The file is named by the URL's hash in hex; for example, a hash of 255 gives
                // "tapsell-native-ff". Different URLs with the same hash share a file.
                File file = new File(context.getCacheDir(), "tapsell-native-" + Integer.toHexString(url.hashCode()));
                // try-with-resources closes both streams, which also flushes the buffered sink
                // into the file.
                try (InputStream in = new URL(url).openStream(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(Okio.source(in));
                } catch (Exception e) {
                    Logger2.error("NativeImageFetcher", "fetching " + url + " failed: " + e.getMessage());
                }
            }
            // Offering the ad runs as a separate task, and the cache refill continues on this
            // thread.
            AppExecutors.execute(new AdAvailableTask(repository, 9));
            repository.fillCache();
        });
    }
}

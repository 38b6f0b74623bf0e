/*
 * Writes debug messages to the Android log under a fixed tag, prepending a bracketed prefix built
 * from the constructor's extra arguments. The loggable level is probed only once, at construction,
 * so later changes to the tag's log settings are not seen.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

public final class TaggedLogger {
    public final String prefix;
    public final String tag;
    public final int level;

    public TaggedLogger(@NonNull String tag, @NonNull String... args) {
        if (args.length == 0) {
            prefix = "";
        } else {
            final StringBuilder prefix = new StringBuilder();
            prefix.append('[');
            for (final String arg : args) {
                // A comma goes before each argument after the first, so args "a", "b" give the
                // prefix "[a,b] ".
                if (prefix.length() > 1) {
                    prefix.append(",");
                }
                prefix.append(arg);
            }
            prefix.append("] ");
            this.prefix = prefix.toString();
        }
        this.tag = tag;
        new GmsLogger(tag);
        // Lowest priority that is loggable for this tag, or ASSERT + 1 if none is.
        int level = Log.VERBOSE;
        while (level <= Log.ASSERT && !Log.isLoggable(this.tag, level)) {
            level++;
        }
        this.level = level;
    }


    public void debug(@NonNull String format, @NonNull Object... args) {
        if (level <= Log.DEBUG) {
            // With no args the format is logged verbatim, so a lone % is not parsed.
            String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
            message = prefix + message;
            Log.d(tag, message);
        }
    }
}

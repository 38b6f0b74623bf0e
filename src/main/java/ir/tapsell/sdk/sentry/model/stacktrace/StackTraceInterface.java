/*
 * Holds one exception's frames under the JSON key frames, in the order of the given list. The list
 * is kept by reference, so later changes to it still show up when the model is serialized.
 */
package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An exception's stack frames. */
public final class StackTraceInterface {

    @SerializedName("frames")
    private List<StackFrameModel> frames;

    public static final class Builder {

        private final StackTraceInterface model = new StackTraceInterface();

        public Builder setFrames(List<StackFrameModel> frames) {
            model.frames = frames;
            return this;
        }

        public StackTraceInterface build() {
            return model;
        }
    }
}

/*
 * One exception entry with two strings, type and value, and a nested StackTraceInterface written
 * under stacktrace. The frames are first assembled into a StackTraceInterface, which is then set
 * here with setStacktrace. If that is never called, the stack trace stays null.
 */
package ir.tapsell.sdk.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

/** One exception: its type, message and stack trace. */
public final class ExceptionModel {

    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    @SerializedName("stacktrace")
    private StackTraceInterface stacktrace;

    public static final class Builder {

        private final ExceptionModel model = new ExceptionModel();

        public Builder setType(String type) {
            model.type = type;
            return this;
        }

        public Builder setValue(String value) {
            model.value = value;
            return this;
        }

        public Builder setStacktrace(StackTraceInterface stacktrace) {
            model.stacktrace = stacktrace;
            return this;
        }

        public ExceptionModel build() {
            return model;
        }
    }
}

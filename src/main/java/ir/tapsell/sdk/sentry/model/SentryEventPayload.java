/*
 * The crash-report event as sent as JSON. Each field is written under its serialized name.
 * Instances are built only through Builder, whose setters fill one object and return the builder
 * for chaining.
 */
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;

/** One event as the crash-report store takes it (Sentry protocol 7). */
public final class SentryEventPayload {

    /**
     * The annotations fix the JSON keys, so a field can be renamed without changing what is sent.
     */
    @SerializedName("event_id")
    private String eventID;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("platform")
    private String platform;
    @SerializedName("level")
    private String level;
    @SerializedName("sdk")
    private SDKInterface sdk;
    @SerializedName("contexts")
    private ContextsInterface contexts;
    @SerializedName("message")
    private MessageInterface message;
    @SerializedName("exception")
    private ExceptionInterface exception;
    @SerializedName("tags")
    private TagsModel tags;

    /**
     * Setters can be called in any order. A field that is never set stays null.
     */
    public static final class Builder {

        /**
         * Created once per builder, and every setter writes into this same instance.
         */
        private final SentryEventPayload model = new SentryEventPayload();

        public Builder setEventID(String eventID) {
            model.eventID = eventID;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            model.timestamp = timestamp;
            return this;
        }

        public Builder setPlatform(String platform) {
            model.platform = platform;
            return this;
        }

        public Builder setLevel(String level) {
            model.level = level;
            return this;
        }

        public Builder setSdk(SDKInterface sdk) {
            model.sdk = sdk;
            return this;
        }

        public Builder setContexts(ContextsInterface contexts) {
            model.contexts = contexts;
            return this;
        }

        public Builder setMessage(MessageInterface message) {
            model.message = message;
            return this;
        }

        public Builder setException(ExceptionInterface exception) {
            model.exception = exception;
            return this;
        }

        public Builder setTags(TagsModel tags) {
            model.tags = tags;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling a setter after build changes the
         * returned payload, and calling build twice gives the same object.
         */
        public SentryEventPayload build() {
            return model;
        }
    }
}

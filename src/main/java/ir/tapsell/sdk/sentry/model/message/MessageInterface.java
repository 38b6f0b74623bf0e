/*
 * Carries one string under the JSON key message. It can be set only through the Builder, and it
 * stays null if setMessage is never called.
 */
package ir.tapsell.sdk.sentry.model.message;

import com.google.gson.annotations.SerializedName;

/** An event's message. */
public final class MessageInterface {

    @SerializedName("message")
    private String message;

    public static final class Builder {

        private final MessageInterface model = new MessageInterface();

        public Builder setMessage(String message) {
            model.message = message;
            return this;
        }

        public MessageInterface build() {
            return model;
        }
    }
}

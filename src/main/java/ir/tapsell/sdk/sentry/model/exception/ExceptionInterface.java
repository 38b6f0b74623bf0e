/*
 * Wraps a list of ExceptionModel under the JSON key values. setValues stores the caller's list
 * itself, so items added to that list later still end up in the serialized model.
 */
package ir.tapsell.sdk.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An event's exceptions. */
public final class ExceptionInterface {

    @SerializedName("values")
    private List<ExceptionModel> values;

    public static final class Builder {

        private final ExceptionInterface model = new ExceptionInterface();

        public Builder setValues(List<ExceptionModel> values) {
            model.values = values;
            return this;
        }

        public ExceptionInterface build() {
            return model;
        }
    }
}

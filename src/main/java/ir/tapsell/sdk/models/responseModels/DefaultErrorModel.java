/*
 * Holds the reason given in an API error answer.
 */
package ir.tapsell.sdk.models.responseModels;

/** The body of an error answer from the SDK's API. */
public final class DefaultErrorModel {

    /**
     * Filled by deserialization and null when the answer has no message.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}

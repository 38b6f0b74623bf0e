/*
 * Holds the token returned by the API.
 */
package ir.tapsell.sdk.models.responseModels;

/** The answer of the token request. */
public final class TokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}

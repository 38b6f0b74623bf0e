/*
 * A one-method contract: implementers refill their cache, taking no arguments and returning
 * nothing.
 */
package ad.suggestion;

/** A zone's ad cache as the native image fetch sees it: refilled once an image is in. */
public interface AdRepository {

    void fillCache();
}

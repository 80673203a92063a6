/*
 * Unchecked, so it can leave onError without a throws clause; the failure from onError becomes its
 * cause.
 */
package exceptions;

/**
 * Thrown when a subscriber's onError itself throws while an error is passed to it.
 */
public class OnErrorFailedException extends RuntimeException {

    public OnErrorFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}

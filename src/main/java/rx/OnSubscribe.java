package rx;

import functions.Action1;

/**
 * Called with the subscriber when an {@link Observable} is subscribed to.
 */
public interface OnSubscribe extends Action1 {
}

/*
 * Holds the shared no-op subscription. Schedulers return it when a worker is already unsubscribed,
 * and subscribe returns it after a failure.
 */
package rx.subscriptions;

import rx.Subscription;

/**
 * Holds the subscription that {@link rx.Observable#subscribe} returns after a handled subscribe
 * failure: there is nothing left to stop, so it reads as already unsubscribed.
 */
public final class Subscriptions {

    public static final Subscription EMPTY_SUBSCRIPTION = new Subscription() {
        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            // Reports unsubscribed from the start, because it never held anything to cancel.
            return true;
        }
    };

    private Subscriptions() {
    }
}

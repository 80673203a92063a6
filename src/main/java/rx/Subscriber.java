package rx;

import subscribers.SubscriptionList;

/**
 * When built with shareSubscriptions and a parent, both use one list, so unsubscribing either
 * unsubscribes both.
 */
public abstract class Subscriber implements Observer, Subscription {

    public final SubscriptionList subscriptions;
    public final Subscriber parent;

    public Producer producer;
    /**
     * Long.MIN_VALUE marks that nothing was requested yet, which is different from a request of 0.
     */
    public long requested = Long.MIN_VALUE;

    public Subscriber() {
        this(null, false);
    }

    /**
     * Construct a Subscriber by using another Subscriber for backpressure and
     * optionally for holding on to the subscription list (if
     * {@code shareSubscriptions} is set to true).
     *
     * @param parent             The parent Subscriber.
     * @param shareSubscriptions Indicates whether the parent's subscription list is shared
     */
    public Subscriber(Subscriber parent, boolean shareSubscriptions) {
        this.parent = parent;
        this.subscriptions = (shareSubscriptions && parent != null) ? parent.subscriptions : new SubscriptionList();
    }

    /**
     * Requests {@code n} more items. Without a producer the amounts are added up, capped at
     * {@code Long.MAX_VALUE}, and handed over once a producer is set.
     *
     * @param n the number of items to request
     */
    public final void request(long n) {
        // A request of 0 is accepted; with no producer it still replaces the MIN_VALUE marker, so
        // setProducer later requests 0 instead of Long.MAX_VALUE.
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        Producer producerToRequestFrom;
        synchronized (this) {
            if (producer != null) {
                producerToRequestFrom = producer;
            } else {
                // otherwise we'll request when we setProducer
                if (requested == Long.MIN_VALUE) {
                    requested = n;
                } else {
                    long r = requested + n;
                    // A sum past the long range wraps negative; for example, Long.MAX_VALUE - 1
                    // plus 5 is clamped to Long.MAX_VALUE.
                    if (r < 0) {
                        r = Long.MAX_VALUE;
                    }
                    requested = r;
                }
                return;
            }
        }
        // After releasing the lock, request from the producer
        producerToRequestFrom.request(n);
    }

    /**
     * Sets the producer and passes it the pending request. When nothing was requested yet and
     * there is a parent, the producer is handed to the parent instead.
     */
    public void setProducer(Producer p) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = requested;
            producer = p;
            // The producer goes to the parent only if this subscriber never requested anything;
            // after any request, even 0, it stays here.
            if (parent != null && toRequest == Long.MIN_VALUE) {
                passToSubscriber = true;
            }
        }
        if (passToSubscriber) {
            parent.setProducer(p);
        } else {
            // after releasing lock (we should not make requests holding a lock)
            if (toRequest == Long.MIN_VALUE) {
                // With no request and no parent, demand is unbounded.
                p.request(Long.MAX_VALUE);
            } else {
                p.request(toRequest);
            }
        }
    }

    public final boolean isUnsubscribed() {
        return subscriptions.unsubscribed;
    }

    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

}

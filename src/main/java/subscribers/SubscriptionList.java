/*
 * Container for a subscriber's subscriptions, guarded by its own monitor. add and unsubscribe
 * agree, under the lock, on whether the list is already closed. Each stored subscription is
 * therefore unsubscribed once, either by the list or at the moment it is added.
 */
package subscribers;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The subscriptions a subscriber holds; unsubscribing the list unsubscribes each of them once,
 * and a subscription added afterwards is unsubscribed at once.
 */
public final class SubscriptionList implements Subscription {

    public volatile boolean unsubscribed;
    private List<Subscription> subscriptions;

    public void add(Subscription s) {
        // null is ignored rather than stored.
        if (s == null) {
            return;
        }
        synchronized (this) {
            if (!unsubscribed) {
                if (subscriptions == null) {
                    subscriptions = new ArrayList<>(4);
                }
                subscriptions.add(s);
                return;
            }
        }
        // Runs outside the lock, so the subscription's own code never runs while this list's
        // monitor is held.
        s.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> list;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            // The list is taken and cleared under the lock, then unsubscribed outside it. A second
            // call returns at once, and any later add takes the direct-unsubscribe path.
            list = subscriptions;
            subscriptions = null;
        }
        if (list != null) {
            for (Subscription s : list) {
                s.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}

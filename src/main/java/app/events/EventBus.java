/*
 * Every event goes through one PublishSubject, which keeps no history, so an observer sees only
 * the events sent after it subscribes. Each observe call wraps the subject in a type filter. The
 * owners map groups the resulting subscriptions under an owner key, so they can all be
 * unsubscribed at once.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import subscribers.SubscriptionList;

/**
 * The app's one event bus (registry.AdRegistry holds it). Publishers hand events to dispatcher;
 * a listener observes the events of one type and registers its subscription under itself as
 * owner, so that unregister(owner) ends it.
 */
public class EventBus {

    public final PublishSubject dispatcher = new PublishSubject();
    /**
     * Entries are keyed by owner equality, and an entry stays until unregister(owner) removes it.
     */
    private final Map<Object, SubscriptionList> owners = new HashMap<>();

    /** The events that are instances of type, from the moment of subscription. */
    public Observable observe(final Class<?> type) {
        return dispatcher.lift(value -> {
            final Subscriber child = (Subscriber) value;
            // The true argument shares the child's subscription list, so unsubscribing the child
            // also detaches this filter from the subject.
            return new Subscriber(child, true) {
                @Override
                public void onNext(Object event) {
                    // isInstance also passes subclasses and drops null events. For example,
                    // observe(Object.class) sees every non-null event.
                    if (type.isInstance(event)) {
                        child.onNext(event);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    child.onError(e);
                }

                @Override
                public void onCompleted() {
                    child.onCompleted();
                }
            };
        });
    }

    public void register(Object owner, Subscription subscription) {
        SubscriptionList list;
        synchronized (owners) {
            // A repeated owner reuses its list, so its subscriptions pile up until unregister.
            list = owners.get(owner);
            if (list == null) {
                list = new SubscriptionList();
                owners.put(owner, list);
            }
        }
        list.add(subscription);
    }

    /** Unsubscribes everything registered under owner. */
    public void unregister(Object owner) {
        SubscriptionList list;
        synchronized (owners) {
            // The entry is removed before unsubscribing, so a later register for the same owner
            // starts a new list. An unknown owner gives null, and nothing happens.
            list = owners.remove(owner);
        }
        if (list != null) {
            list.unsubscribe();
        }
    }
}

/*
 * Multicasts items, errors and completion to the subscribers present at each call; a late
 * subscriber sees nothing sent earlier and nothing is buffered. State is both the OnSubscribe
 * handed to Observable and the holder of the live subscriber list. Each subscriber leaves the list
 * through a subscription added to its own list.
 */
package rx.subjects;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.OnSubscribe;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 * An Observable that is also an Observer: each item it is given goes to the subscribers it has
 * at that moment. The app's event bus sends every event through one of these.
 */
public class PublishSubject extends Observable implements Observer {

    private final State state;

    public PublishSubject() {
        this(new State());
    }

    private PublishSubject(State state) {
        super(state);
        this.state = state;
    }

    @Override
    public void onNext(Object data) {
        // Iterating a copy-on-write list walks a snapshot, so a subscriber joining or leaving
        // during delivery does not disturb this loop.
        for (Subscriber s : state.subscribers) {
            s.onNext(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        for (Subscriber s : state.subscribers) {
            s.onError(e);
        }
    }

    @Override
    public void onCompleted() {
        for (Subscriber s : state.subscribers) {
            s.onCompleted();
        }
    }

    /** Adds each subscriber until it unsubscribes. */
    static final class State implements OnSubscribe {
        final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

        @Override
        public void call(Object value) {
            final Subscriber subscriber = (Subscriber) value;
            subscribers.add(subscriber);
            // Ties removal to the subscriber's own unsubscribe, so no separate handle has to be
            // returned.
            subscriber.subscriptions.add(new Subscription() {
                @Override
                public void unsubscribe() {
                    subscribers.remove(subscriber);
                }

                @Override
                public boolean isUnsubscribed() {
                    // Reads membership in the list rather than keeping a flag.
                    return !subscribers.contains(subscriber);
                }
            });
        }
    }
}

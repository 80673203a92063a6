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
        for (Subscriber s : state.subscribers) {
            s.onNext(data);
        }
    }

    /** onNext under the name the handle-size and position pages send with. */
    public void send(Object data) {
        onNext(data);
    }

    /** onNext under the name the handle-colour page posts with. */
    public void post(Object data) {
        onNext(data);
    }

    @Override
    public void onError(Throwable e) {
        state.terminal = e;
        for (Subscriber s : state.subscribers) {
            s.onError(e);
        }
        state.subscribers.clear();
    }

    @Override
    public void onCompleted() {
        state.terminal = COMPLETED;
        for (Subscriber s : state.subscribers) {
            s.onCompleted();
        }
        state.subscribers.clear();
    }

    private static final Throwable COMPLETED = new Throwable("completed");

    /** Adds each subscriber until it unsubscribes; after the end, a new one gets the end at once. */
    static final class State implements OnSubscribe {
        final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();
        volatile Throwable terminal;

        @Override
        public void call(Object value) {
            final Subscriber subscriber = (Subscriber) value;
            Throwable end = terminal;
            if (end != null) {
                if (end == COMPLETED) {
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(end);
                }
                return;
            }
            subscribers.add(subscriber);
            subscriber.subscriptions.add(new Subscription() {
                @Override
                public void unsubscribe() {
                    subscribers.remove(subscriber);
                }

                @Override
                public boolean isUnsubscribed() {
                    return !subscribers.contains(subscriber);
                }
            });
        }
    }
}

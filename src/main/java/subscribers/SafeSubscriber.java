/*
 * Adapts two callbacks to a Subscriber with no guard of its own. An exception thrown by either
 * callback reaches whoever called onNext or onError.
 */
package subscribers;

import functions.Action1;
import rx.Subscriber;

/**
 * The subscriber that {@link rx.Observable#subscribe} builds from its two callbacks: each item
 * goes to onNext, an error to onError, and completion is ignored.
 */
public class SafeSubscriber extends Subscriber {

    private final Action1 onNext;
    private final Action1 onError;

    /**
     * Both callbacks are called without a null check, so both must be given.
     */
    public SafeSubscriber(Action1 onNext, Action1 onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(Object data) {
        onNext.call(data);
    }

    @Override
    public void onError(Throwable e) {
        onError.call(e);
    }

    @Override
    public void onCompleted() {
    }
}

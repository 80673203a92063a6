/*
 * Sits between a source and the subscriber it wraps, forwarding each call only while done is
 * false; the first onError or onCompleted sets done and ends with unsubscribe.
 */
package observers;

import exceptions.OnErrorFailedException;
import rx.Subscriber;
import exceptions.Exceptions;

/**
 * Keeps the Observer contract for the subscriber it wraps: nothing after a terminal event, at most
 * one terminal event, an exception from onNext turned into onError, and everything unsubscribed
 * (the wrapped subscriber shares its subscriptions) after the terminal event.
 */
public class SubscriberWrapper extends Subscriber {

    private final Subscriber actual;
    /**
     * Read and written without locking, so calls must arrive one at a time, as the Observer
     * contract requires.
     */
    private boolean done;

    public SubscriberWrapper(Subscriber actual) {
        super(actual, true);
        this.actual = actual;
    }

    @Override
    public void onNext(Object data) {
        if (done) {
            return;
        }
        try {
            actual.onNext(data);
        } catch (Throwable e) {
            // Fatal errors escape. Any other exception from onNext becomes onError, which sets
            // done, so later items are dropped.
            Exceptions.throwIfFatal(e);
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Exceptions.throwIfFatal(e);
        if (done) {
            return;
        }
        done = true;
        try {
            actual.onError(e);
        } catch (Throwable failed) {
            Exceptions.throwIfFatal(failed);
            // An onError that throws is wrapped and rethrown, and the finally block still
            // unsubscribes.
            throw new OnErrorFailedException("Error occurred when trying to propagate error to onError", failed);
        } finally {
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        try {
            actual.onCompleted();
        } finally {
            unsubscribe();
        }
    }
}

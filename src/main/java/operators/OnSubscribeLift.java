/*
 * Connects an operator between a source and its subscriber at subscribe time, in two guarded
 * steps. The operator is called first and builds the upstream subscriber, and the parent is then
 * subscribed with it. Each step reports its own failures to a different subscriber.
 */
package operators;

import rx.OnSubscribe;
import rx.Operator;
import rx.Subscriber;
import exceptions.Exceptions;

/**
 * What a lifted Observable runs on subscribe: the operator turns the subscriber into the one it
 * puts upstream, and the source is subscribed with that. A failure goes to the subscriber's
 * onError.
 */
public final class OnSubscribeLift implements OnSubscribe {

    private final OnSubscribe parent;
    private final Operator operator;

    public OnSubscribeLift(OnSubscribe parent, Operator operator) {
        this.parent = parent;
        this.operator = operator;
    }

    @Override
    public void call(Object value) {
        Subscriber child = (Subscriber) value;
        Subscriber upstream;
        try {
            upstream = (Subscriber) operator.call(child);
        } catch (Throwable e) {
            // Errors that throwIfFatal lets through go to the child, because no upstream
            // subscriber exists yet.
            Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        try {
            parent.call(upstream);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Once upstream exists, a failing source is reported through it, so the operator
            // handles that error like any other.
            upstream.onError(e);
        }
    }
}

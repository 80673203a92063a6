/*
 * Wraps an OnSubscribe action that is run each time a subscriber arrives. lift builds a new
 * Observable whose OnSubscribeLift combines this action with an operator, leaving the original
 * unchanged. subscribe turns a callback and an error action into a SafeSubscriber, wraps it again
 * unless it already is a SubscriberWrapper, runs the action, and routes anything thrown to the
 * subscriber's onError. subscribeSafe does the same with a caller-supplied subscriber and no
 * wrapping. The static hooks come from RxPlugins.
 */
package rx;

import app.defaults.BaseHolder;
import app.defaults.RxPlugins;
import app.services.ServiceCaller;
import exceptions.OnErrorFailedException;
import observers.SubscriberWrapper;
import operators.OnSubscribeLift;
import subscribers.SafeSubscriber;
import exceptions.Exceptions;
import functions.PrintErrorAction;
import rx.subscriptions.Subscriptions;

public class Observable {

    /**
     * Read once, when the class is initialized.
     */
    public static final BaseHolder hooks = RxPlugins.INSTANCE.getHooks();

    public final OnSubscribe onSubscribe;

    public Observable(OnSubscribe onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public final Observable lift(Operator operator) {
        // Each call adds one layer: the new Observable's OnSubscribeLift holds this observable's
        // action and the operator.
        return new Observable(new OnSubscribeLift(onSubscribe, operator));
    }

    /**
     * Wraps the callbacks in a subscriber and subscribes it. An error thrown while subscribing
     * goes to the subscriber's onError, and an empty subscription is returned.
     */
    public final Subscription subscribe(ServiceCaller serviceCaller, PrintErrorAction onError) {
        SafeSubscriber safeSubscriber = new SafeSubscriber(serviceCaller, onError);
        Subscriber subscriber = safeSubscriber;
        Subscription returnSubscriber = subscriber;
        // Checked only after the SafeSubscriber is built, so a null action throws
        // IllegalStateException before anything is subscribed.
        if (onSubscribe == null) {
            throw new IllegalStateException("onSubscribe function can not be null.");
        }
        // Both references are moved to the wrapper, so errors are delivered to the same object
        // that is handed to onSubscribe and returned.
        if (!(returnSubscriber instanceof SubscriberWrapper)) {
            Subscriber subscriberWrapper = new SubscriberWrapper(safeSubscriber);
            returnSubscriber = subscriberWrapper;
            subscriber = subscriberWrapper;
        }

        try {
            onSubscribe.call(returnSubscriber);
        } catch (Throwable e) {

            // Runs before any delivery, so whatever throwIfFatal rethrows bypasses onError
            // entirely.
            Exceptions.throwIfFatal(e);

            // An unsubscribed subscriber gets no onError, and the error is reported to
            // RxPlugins.onErrorAfterUnsubscribe instead.
            if (subscriber.isUnsubscribed()) {
                RxPlugins.onErrorAfterUnsubscribe();
            } else {
                try {
                    subscriber.onError(e);

                } catch (Throwable notImplemented) {
                    Exceptions.throwIfFatal(notImplemented);

                    // The message keeps the subscribe error's text, and the cause is the throwable
                    // thrown by onError.
                    OnErrorFailedException error = new OnErrorFailedException(
                            "Error occurred attempting to subscribe [" + e.getMessage()
                                    + "] and then again while trying to pass to onError.", notImplemented);
                    throw error;
                }
            }
            returnSubscriber = Subscriptions.EMPTY_SUBSCRIPTION;
        }
        return returnSubscriber;
    }

    /**
     * Unlike subscribe, this uses the given subscriber as is, skips the null and unsubscribed
     * checks, returns nothing, and reports a failing onError as a plain RuntimeException.
     */
    public final void subscribeSafe(Subscriber checkSubscriber)  {

        try {
            onSubscribe.call(checkSubscriber);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            try {
                checkSubscriber.onError(e);
            } catch (Throwable notImplemented) {
                Exceptions.throwIfFatal(notImplemented);
                RuntimeException exception = new RuntimeException("Error occurred attempting to subscribe [" + e.getMessage()
                        + "] and then again while trying to pass to onError.", notImplemented);
                throw exception;
            }
        }
    }
}

/*
 * Moves the subscribe call onto a worker created from the scheduler, and leaves delivery on
 * whatever thread the source emits from. The worker joins the child's subscriptions before
 * anything is scheduled. The inner subscriber forwards every signal unchanged and releases the
 * worker after a terminal one.
 */
package operators;

import rx.Observable;
import rx.OnSubscribe;
import rx.Scheduler;
import rx.Subscriber;
import rx.Worker;

/**
 * subscribeOn: subscribes to the source on a worker of the scheduler; items and the end pass
 * through unchanged. The worker is unsubscribed with the subscriber.
 */
public final class SubscribeOn implements OnSubscribe {

    private final Observable source;
    private final Scheduler scheduler;

    public SubscribeOn(Observable source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(Object value) {
        final Subscriber child = (Subscriber) value;
        final Worker worker = scheduler.createWorker();
        // Added first, so a child that unsubscribes before the scheduled action runs also
        // unsubscribes the worker.
        child.subscriptions.add(worker);
        worker.schedule(() -> source.subscribeSafe(new Subscriber(child, true) {
            @Override
            public void onNext(Object data) {
                child.onNext(data);
            }

            @Override
            public void onError(Throwable e) {
                try {
                    child.onError(e);
                } finally {
                    worker.unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    child.onCompleted();
                } finally {
                    worker.unsubscribe();
                }
            }
        }));
    }
}

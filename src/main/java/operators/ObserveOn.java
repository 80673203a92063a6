/*
 * Moves a stream onto a scheduler: call wraps each downstream subscriber in an ObserveOnSubscriber
 * with its own worker. Its onNext, onError and onCompleted only queue an item or mark the end,
 * then schedule a drain. The drain runs on the worker, delivers the queued items and then the end,
 * and asks for as many new items as it delivered.
 */
package operators;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

import functions.Action0;
import rx.Operator;
import rx.Scheduler;
import rx.Subscriber;
import rx.Worker;

/**
 * observeOn: the items and the end are queued and delivered, in order, on a worker of the
 * scheduler. bufferSize items are asked for ahead, and each delivered one is asked for again.
 */
public final class ObserveOn implements Operator {

    /** How many items an observeOn asks for ahead of delivery: 16, rx's buffer size on Android. */
    public static final int BUFFER_SIZE = 16;

    private final Scheduler scheduler;
    private final int bufferSize;

    public ObserveOn(Scheduler scheduler, int bufferSize) {
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public Object call(Object value) {
        return new ObserveOnSubscriber((Subscriber) value, scheduler.createWorker(), bufferSize);
    }

    static final class ObserveOnSubscriber extends Subscriber implements Action0 {
        private final Subscriber child;
        private final Worker worker;
        /**
         * Filled on the source's thread and emptied on the worker; offer rejects null, so a null
         * item cannot pass.
         */
        private final Queue<Object> queue = new ConcurrentLinkedQueue<>();
        /**
         * Counts calls to schedule that the drain has not yet handled; only its step from 0 to 1
         * schedules, so at most one drain runs at a time.
         */
        private final AtomicLong counter = new AtomicLong();
        private volatile boolean finished;
        /**
         * Written before the volatile finished, so a drain that sees finished also sees the error.
         */
        private Throwable error;

        ObserveOnSubscriber(Subscriber child, Worker worker, int bufferSize) {
            super(child, true);
            this.child = child;
            this.worker = worker;
            // Added to the shared subscriptions, so unsubscribing also stops the worker.
            subscriptions.add(worker);
            request(bufferSize);
        }

        @Override
        public void onNext(Object data) {
            if (isUnsubscribed() || finished) {
                return;
            }
            queue.offer(data);
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            if (isUnsubscribed() || finished) {
                return;
            }
            error = e;
            finished = true;
            schedule();
        }

        @Override
        public void onCompleted() {
            if (isUnsubscribed() || finished) {
                return;
            }
            finished = true;
            schedule();
        }

        private void schedule() {
            if (counter.getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        /** The drain, run on the worker. */
        @Override
        public void call() {
            // Three schedule calls before the drain ends leave counter at 3: the first pass
            // subtracts 1 to reach 2, loops and drains again, then subtracts 2 to reach 0 and
            // returns.
            long missed = 1;
            long emitted = 0;
            for (;;) {
                Object data;
                while ((data = queue.poll()) != null) {
                    if (isUnsubscribed()) {
                        return;
                    }
                    child.onNext(data);
                    emitted++;
                }
                // The end waits until the queue is empty, so every queued item is delivered before
                // it. Returning here keeps counter above 0, so later schedule calls start no
                // further drain.
                if (finished && queue.isEmpty()) {
                    if (error != null) {
                        child.onError(error);
                    } else {
                        child.onCompleted();
                    }
                    return;
                }
                if (emitted != 0) {
                    // With 16 asked ahead and 5 delivered, 5 more are asked for, keeping up to 16
                    // outstanding.
                    request(emitted);
                    emitted = 0;
                }
                missed = counter.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }
    }
}

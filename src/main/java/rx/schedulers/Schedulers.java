/*
 * Provides the io scheduler: one shared cached thread pool with daemon threads, wrapped so that
 * each worker runs its actions one at a time. A worker queues its actions and submits itself to
 * the executor only when its count leaves zero. run then drains the queue, one action per count
 * step, so at most one thread runs a given worker's actions at a time. Unsubscribing a worker, or
 * a single action, stops pending actions from running.
 */
package rx.schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import functions.Action0;
import rx.Scheduler;
import rx.Subscription;
import rx.Worker;
import rx.subscriptions.Subscriptions;

/**
 * The schedulers of the app's rx code.
 */
public final class Schedulers {

    private static final Scheduler IO = new ExecutorScheduler(Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered from 1 and made daemon threads, so they do not keep the JVM
            // alive.
            Thread t = new Thread(r, "RxIoScheduler-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }));

    private Schedulers() {
    }

    /** For blocking work: a pool of background threads that grows as needed. */
    public static Scheduler io() {
        return IO;
    }

    /** Runs each worker's actions one after another, in order, on the executor's threads. */
    static final class ExecutorScheduler extends Scheduler {
        final Executor executor;

        ExecutorScheduler(Executor executor) {
            this.executor = executor;
        }

        @Override
        public Worker createWorker() {
            return new ExecutorWorker(executor);
        }
    }

    static final class ExecutorWorker extends Worker implements Runnable {
        final Executor executor;
        final Queue<ScheduledAction> queue = new ConcurrentLinkedQueue<>();
        final AtomicInteger wip = new AtomicInteger();
        volatile boolean unsubscribed;

        ExecutorWorker(Executor executor) {
            this.executor = executor;
        }

        @Override
        public Subscription schedule(Action0 action) {
            if (unsubscribed) {
                return Subscriptions.EMPTY_SUBSCRIPTION;
            }
            ScheduledAction scheduled = new ScheduledAction(action);
            queue.offer(scheduled);
            // Only the schedule call that finds wip at 0 submits the worker; later calls just add
            // to the count that the running loop uses up.
            if (wip.getAndIncrement() == 0) {
                executor.execute(this);
            }
            return scheduled;
        }

        @Override
        public void run() {
            // Each pass handles one queued action and one wip count: three schedule calls before
            // run starts make wip 3, and the loop runs three times.
            do {
                if (unsubscribed) {
                    // An unsubscribed worker drops whatever is still queued and stops.
                    queue.clear();
                    return;
                }
                ScheduledAction scheduled = queue.poll();
                // A cancelled action stays in the queue but is skipped when its turn comes.
                if (scheduled != null && !scheduled.unsubscribed) {
                    scheduled.action.call();
                }
            } while (wip.decrementAndGet() != 0);
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            queue.clear();
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }

    static final class ScheduledAction implements Subscription {
        final Action0 action;
        volatile boolean unsubscribed;

        ScheduledAction(Action0 action) {
            this.action = action;
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}

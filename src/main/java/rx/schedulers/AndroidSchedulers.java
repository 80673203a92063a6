/*
 * Schedules actions on the Android main thread through a Handler on the main looper. Each worker
 * posts its actions as messages tagged with the worker itself, so one unsubscribe drops all of its
 * pending messages. A ScheduledAction can also be removed on its own. Messages on one handler run
 * in the order they were sent.
 */
package rx.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import functions.Action0;
import rx.Scheduler;
import rx.Subscription;
import rx.Worker;
import rx.subscriptions.Subscriptions;

/**
 * The app's Android schedulers: {@link #mainThread()} runs actions on the main thread.
 */
public final class AndroidSchedulers {

    /**
     * Shared by all callers. Each createWorker builds a fresh Handler, so workers cancel
     * independently of each other.
     */
    private static final Scheduler MAIN_THREAD = new LooperScheduler();

    private AndroidSchedulers() {
    }

    /** The main-thread scheduler: each action is posted to the main looper, in order. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    static final class LooperScheduler extends Scheduler {
        @Override
        public Worker createWorker() {
            return new HandlerWorker(new Handler(Looper.getMainLooper()));
        }
    }

    static final class HandlerWorker extends Worker {
        private final Handler handler;
        private volatile boolean unsubscribed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            if (unsubscribed) {
                return Subscriptions.EMPTY_SUBSCRIPTION;
            }
            ScheduledAction scheduled = new ScheduledAction(action, handler);
            Message message = Message.obtain(handler, scheduled);
            // The worker is the token, so unsubscribing it removes all its pending actions.
            message.obj = this;
            handler.sendMessage(message);
            // Checks again after sending: if unsubscribe ran in between, its removal may have
            // missed this message, so the message is removed here.
            if (unsubscribed) {
                handler.removeCallbacks(scheduled);
                return Subscriptions.EMPTY_SUBSCRIPTION;
            }
            return scheduled;
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // Removes every message whose obj is this worker, that is, every action this worker
            // sent that has not run yet.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }

    static final class ScheduledAction implements Runnable, Subscription {
        private final Action0 action;
        private final Handler handler;
        private volatile boolean unsubscribed;

        ScheduledAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public void run() {
            action.call();
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // Removes only this runnable's pending message; an action that is already running is
            // not stopped.
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}

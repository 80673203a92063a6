/*
 * Buffers every upstream item in a concurrent queue and hands items to the downstream subscriber
 * only as far as it has requested. call wraps the child in a BufferSubscriber, which asks upstream
 * for everything, and makes that subscriber's produce method the child's producer. produce,
 * onNext, onError and onCompleted all end in drain. A work-in-progress counter lets only one
 * thread run drain at a time, and the terminal signal goes out only after the queue is empty.
 */
package operators;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Operator;
import rx.Subscriber;

/**
 * onBackpressureBuffer: takes every item from upstream at once and holds each one until the
 * subscriber has asked for it; a subscriber that asks for nothing gets everything as it comes.
 */
public final class OnBackpressureBuffer implements Operator {

    /** The one instance the bus subscriptions lift: the operator keeps no state of its own. */
    public static final OnBackpressureBuffer INSTANCE = new OnBackpressureBuffer();

    @Override
    public Object call(Object value) {
        final Subscriber child = (Subscriber) value;
        final BufferSubscriber parent = new BufferSubscriber(child);
        // The child's requests now arrive at produce, so the child's demand, not upstream's pace,
        // decides how fast drain releases items.
        child.setProducer(parent::produce);
        return parent;
    }

    static final class BufferSubscriber extends Subscriber {
        private final Subscriber child;
        private final Queue<Object> queue = new ConcurrentLinkedQueue<>();
        private final AtomicLong requested = new AtomicLong();
        private final AtomicInteger wip = new AtomicInteger();
        private volatile boolean finished;
        private Throwable error;

        BufferSubscriber(Subscriber child) {
            super(child, true);
            this.child = child;
            // Upstream may emit freely; all pacing happens between the queue and the child.
            request(Long.MAX_VALUE);
        }

        /** The subscriber asks for n more items. */
        void produce(long n) {
            if (n > 0) {
                long current;
                long next;
                do {
                    current = requested.get();
                    next = current + n;
                    // Addition saturates: with current at Long.MAX_VALUE - 1 and n of 5 the sum
                    // wraps negative and is clamped to Long.MAX_VALUE, which drain treats as
                    // unbounded.
                    if (next < 0) {
                        next = Long.MAX_VALUE;
                    }
                } while (!requested.compareAndSet(current, next));
                drain();
            }
        }

        @Override
        public void onNext(Object data) {
            queue.offer(data);
            drain();
        }

        @Override
        public void onError(Throwable e) {
            // error is written before the volatile finished, so a drain that sees finished also
            // sees the error.
            error = e;
            finished = true;
            drain();
        }

        @Override
        public void onCompleted() {
            finished = true;
            drain();
        }

        private void drain() {
            // Only the caller that moves wip from 0 runs the loop; the others just raise the count
            // so the running loop goes round again.
            if (wip.getAndIncrement() != 0) {
                return;
            }
            int missed = 1;
            for (;;) {
                while (requested.get() > 0 && !queue.isEmpty()) {
                    if (isUnsubscribed()) {
                        return;
                    }
                    child.onNext(queue.poll());
                    // An unbounded demand of Long.MAX_VALUE is never counted down.
                    if (requested.get() != Long.MAX_VALUE) {
                        requested.decrementAndGet();
                    }
                }
                // The end is sent only once the buffered items are gone, so no item is left behind
                // it.
                if (finished && queue.isEmpty()) {
                    if (error != null) {
                        child.onError(error);
                    } else {
                        child.onCompleted();
                    }
                    return;
                }
                // Subtracts the passes already handled. A nonzero result means more signals
                // arrived meanwhile: missed 1 with two new calls leaves 2, so the loop runs again.
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }
    }
}

/*
 * Creates threads by handing a k_2 wrapper around each runnable to a delegate factory, then names
 * each thread with a shared counter. The thread-name part, the daemon flag and the shared defaults
 * are fixed at construction.
 */
package app.executor;

import androidx.appcompat.widget.k_2;
import androidx.work.p_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.threads.DelegateThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 0 and is atomic, so threads created at the same time still get distinct numbers.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String threadName;
    public final ExecutorDefaults config;
    public final boolean daemon;

    public NamedThreadFactory(DelegateThreadFactory delegateFactory, String threadName, boolean daemon) {
        p_2 defaults = ExecutorDefaults.defaults;

        this.delegate = delegateFactory;
        this.threadName = threadName;
        this.config = defaults;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        k_2 wrapped = new k_2(11, this, runnable);

        Thread thread = this.delegate.newThread(wrapped);
        // With threadName "source", the first two threads are named "glide-source-thread-0" and
        // "glide-source-thread-1".
        thread.setName("glide-" + this.threadName + "-thread-" + this.threadCounter.getAndIncrement());

        return thread;
    }
}

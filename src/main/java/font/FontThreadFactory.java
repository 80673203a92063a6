/*
 * Thread factory with two modes: kind 0 builds threads named "fonts-androidx" with number 10
 * passed along; kind 1 builds default threads named with a counter.
 */
package font;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import timer.WorkTimer;

// Kind 0 makes font threads at the given priority; kind 1 makes numbered WorkManager timer threads.
public final class FontThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object source;
    public int number;

    public FontThreadFactory() {
        this.kind = 0;
        this.source = "fonts-androidx";
        this.number = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new PriorityThread(runnable, (String) source, number);
            default: {
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                // Names start at 0 and rise with each thread, e.g. thread-0, then thread-1.
                thread.setName("WorkManager-WorkTimer-thread-" + number);
                number++;
                return thread;
            }
        }
    }

    public FontThreadFactory(WorkTimer timer) {
        this.kind = 1;
        this.source = timer;
        this.number = 0;
    }
}

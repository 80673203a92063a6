package rx;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /**
     * Creates a {@link Worker} that runs scheduled actions.
     *
     * @return a Worker to schedule actions on
     */
    public abstract Worker createWorker();
    
    /**
     * The scheduler's notion of current absolute time in milliseconds.
     */
    public long now() {
        // This is wall-clock time, so it moves when the system clock is changed.
        return System.currentTimeMillis();
    }
    
    /*
     * Reads the allowed clock drift, 15 minutes by default; the result is not kept.
     */
    static {
        // The property is in minutes; for example, a value of 5 gives 300,000,000,000 ns.
        TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15L));
    }
    
}

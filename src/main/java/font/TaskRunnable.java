/*
 * Runs one small task chosen by kind, with host, target and argument holding whatever that task
 * needs. Kind 0 hands a typeface to a listener; kind 1 gives a value to a consumer; kind 2 runs a
 * Callable and posts a kind 1 task to a Handler with its result. Kinds 3 and 4 finish fragment
 * operations; kinds 5 to 7 report or start work and collect its result; kind 8 adds a work spec to
 * a tracker; any other kind begins work through a controller's processor.
 */
package font;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.w0_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.m1_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.t0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.o_2;
import androidx.work.p_2;

import async.SettableResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import resources.TypefaceListener;
import spec.WorkSpecEntry;
import tracking.WorkTracker;
import util.ValueConsumer;
import work.WorkCompletionListener;
import work.WorkController;
import work.WorkerRunner;

// Runs one of several small posted tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object host;
    public final Object target;
    public final Object argument;

    /**
     * Constructor used with host first; the second constructor takes the same fields in another
     * order with a String argument.
     */
    public TaskRunnable(Object host, int kind, Object target, Object argument) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Stays true unless kind 5 reads a value from its future.
        boolean succeeded = true;
        switch (kind) {
            case 0: {
                w0_2 fontRequest = (w0_2) target;
                Typeface typeface = (Typeface) argument;
                TypefaceListener listener = (TypefaceListener) fontRequest.d;
                // With no listener registered the typeface is dropped.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                }
                return;
            }
            case 1:
                ((ValueConsumer) target).consume(argument);
                return;
            case 2: {
                Object result = null;
                try {
                    // The Callable runs on the current thread; only the delivery moves to the
                    // Handler's thread.
                    result = ((Callable) target).call();
                } catch (Exception e) {
                    // a failed call delivers null
                }
                ValueConsumer consumer = (ValueConsumer) argument;
                ((Handler) host).post(new TaskRunnable(this, 1, consumer, result));
                return;
            }
            case 3: {
                List operations = (List) target;
                m1_2 operation = (m1_2) argument;
                // The operation is removed and handed on only if still in the list, so a second
                // run for the same operation does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    m_2.j(operation);
                }
                return;
            }
            case 4:
                ((l_2) target).a();
                // Logs only when verbose logging is enabled for the fragment manager.
                if (t0_2.I(2)) {
                    Log.v("FragmentManager", "Transition for operation " + (m1_2) argument + "has completed");
                }
                return;
            case 5:
                try {
                    succeeded = (Boolean) ((ListenableFuture) host).get();
                } catch (InterruptedException | ExecutionException e) {
                    // a failed check keeps the default of true
                }
                ((WorkCompletionListener) target).onWorkFinished((String) argument, succeeded);
                return;
            case 6: {
                SettableResult settable = (SettableResult) argument;
                WorkerRunner runner = (WorkerRunner) host;
                try {
                    ((ListenableFuture) target).get();
                    p_2.j().g(WorkerRunner.TAG, String.format("Starting work for %s", runner.workSpec.workerClassName));
                    runner.startFuture = runner.worker.startWork();
                    // The settable result now follows the worker's own start future.
                    settable.setFrom(runner.startFuture);
                } catch (Throwable throwable) {
                    settable.fail(throwable);
                }
                return;
            }
            case 7: {
                String description = (String) argument;
                WorkerRunner runner = (WorkerRunner) host;
                try {
                    try {
                        o_2 result = (o_2) ((SettableResult) target).get();
                        if (result == null) {
                            p_2.j().h(WorkerRunner.TAG,
                                    String.format("%s returned a null result. Treating it as a failure.",
                                    runner.workSpec.workerClassName));
                            // A null result is logged as a failure and runner.result is left
                            // untouched.
                            return;
                        }
                        p_2.j().g(WorkerRunner.TAG, String.format("%s returned a %s result.", runner.workSpec.workerClassName, result));
                        runner.result = result;
                        return;
                    } catch (CancellationException cancellationException) {
                        p_2.j().m(WorkerRunner.TAG, String.format("%s was cancelled", description), cancellationException);
                        return;
                    } catch (InterruptedException | ExecutionException exception) {
                        p_2.j().h(WorkerRunner.TAG, String.format("%s failed because it threw an exception/error", description),
                                exception);
                    }
                } finally {
                    // Runs on every path, including the early returns, so the runner always
                    // finishes once its result is read.
                    runner.finish();
                }
                return;
            }
            case 8: {
                WorkSpecEntry spec = ((WorkDatabase) target).n().getById((String) argument);
                // Only a spec that exists and is trackable is added; others are ignored.
                if (spec != null && spec.isTrackable()) {
                    WorkTracker tracker = (WorkTracker) host;
                    synchronized (tracker.lock) {
                        tracker.specsById.put((String) argument, spec);
                        tracker.trackedSpecs.add(spec);
                        // The constraints are rebuilt from the whole tracked list, not just the
                        // new spec, while the tracker's lock is held.
                        tracker.constraints.replace(tracker.trackedSpecs);
                    }
                }
                return;
            }
            default: {
                ((WorkController) target).processor.begin((String) argument, (androidx.appcompat.app.d_2) host);
                return;
            }
        }
    }

    /**
     * Constructor with the String argument second and kind last; it sets the same four fields.
     */
    public TaskRunnable(Object target, String argument, Object host, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.host = host;
    }
}

/*
 * Base for a runnable task that resumes a wrapped continuation with a state supplied by the
 * subclass. run installs the continuation's thread context, then takes the state. It turns the
 * state into one of three results: a cancellation failure when the mode is 1 or 2 and the job
 * found in the context is inactive, a failure when extractException finds one, or a success from
 * unwrapResult. It then resumes the continuation and restores the context in finally. Subclasses
 * supply delegate and takeState and may override the three hooks. Any throwable escaping run is
 * passed to handleFatal.
 */
package app.tasks

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

public abstract class ResumableTask internal constructor(public var resumeMode: Int) :
    p5.i_2(0L, false) {
    public abstract val delegate: Continuation<Any?>

    public abstract fun takeState(): Any?

    public open fun onCancelled(cause: CancellationException): Unit {
    }

    public open fun extractException(state: Any?): Throwable? =
        ((state as? j5.r_2)?.a)

    public open fun unwrapResult(state: Any?): Any? = state

    /**
     * Wraps the throwable with a message naming this task and passes it with the delegate's
     * context to h3.l_2.d0.
     */
    public fun handleFatal(exception: Throwable) {
        val fatal = x4.a_2(
            "Fatal exception in coroutines machinery for $this. Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception,
        )
        h3.l_2.d0(delegate.context, fatal)
    }

    public override fun run(): Unit {
        try {
            // The delegate must be an o5.e_2, or this cast throws; the outer catch then routes it
            // to handleFatal.
            val dispatched = delegate as o5.e_2<Any?>
            val continuation = dispatched.i
            val countOrElement = dispatched.o
            val context = continuation.context
            // Install the continuation's thread context while it is resumed
            val oldValue = k4.a_2.M(context, countOrElement)
            val undispatched = if (oldValue !== k4.a_2.g) {
                k4.a_2.N(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = extractException(state)
                // The job lookup happens only for modes 1 and 2 and only when the state holds no
                // exception. For example, mode 0, or any state carrying an exception, leaves job
                // null, and cancellation is never checked.
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) {
                    continuationContext[a.a_2.y] as j5.u0_2?
                } else {
                    null
                }
                // An inactive job turns even a normal state into a failure, and onCancelled runs
                // with the job's cause before the resume.
                val result: Result<Any?> = if (job != null && !job.isActive) {
                    val cause = (job as j5.c1_2).C()
                    onCancelled(cause)
                    Result.failure(cause)
                } else if (exception != null) {
                    Result.failure(exception)
                } else {
                    Result.success(unwrapResult(state))
                }
                continuation.resumeWith(result)
            } finally {
                // Restores the previous thread context when no undispatched wrapper was made, or
                // when that wrapper's d0 returns true, and does so even if the resume throws.
                if (undispatched == null || undispatched.d0()) {
                    k4.a_2.C(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            handleFatal(e)
        }
    }
}

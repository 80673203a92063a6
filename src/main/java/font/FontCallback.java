/*
 * Passes a font loading result on, either to a single progress-dialog receiver (kind 0) or to
 * every consumer waiting on a key in FontLoader's pending map (any other kind), in which case
 * target is that key. Fan-out takes the waiting list from the shared map under FontLoader.lock and
 * runs the consumers after the lock is released.
 */
package font;

import java.util.ArrayList;

import collection.CompactMap;
import dialog.ProgressDialogHelper;
import util.ValueConsumer;

// Hands a font result to one receiver (kind 0) or to every callback waiting on a key.
public final class FontCallback implements ValueConsumer {
    public final int kind;
    public final Object target;

    public FontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void consume(Object value) {
        switch (kind) {
            case 0:
                deliver((TypefaceResult) value);
                return;
            default:
                deliver((TypefaceResult) value);
                return;
        }
    }

    public final void deliver(TypefaceResult result) {
        switch (kind) {
            case 0: {
                // A null result is replaced with status -3, the same status loadFont returns when
                // no typeface could be built.
                TypefaceResult delivered = result == null ? new TypefaceResult(-3) : result;
                ((ProgressDialogHelper) target).deliverResult(delivered);
                return;
            }
            default: {
                ArrayList callbacks;
                int i;
                // The list is fetched and its key removed in one locked step, so a key's waiters
                // are taken only once; a missing key means they were already taken and nothing
                // happens.
                synchronized (FontLoader.lock) {
                    CompactMap pending = FontLoader.pending;
                    callbacks = (ArrayList) pending.get((String) target);
                    if (callbacks == null) {
                        return;
                    }
                    pending.remove((String) target);
                    i = 0;
                }
                // Consumers run outside the lock, so one that calls back into FontLoader cannot
                // block on it.
                for (; i < callbacks.size(); i++) {
                    ((ValueConsumer) callbacks.get(i)).consume(result);
                }
                return;
            }
        }
    }
}

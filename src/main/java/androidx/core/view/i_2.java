package androidx.core.view;

import functions.Action1;

/**
 * The error callback the app passes to {@link rx.Observable#subscribe} with its bus subscriptions
 * (kind 19, the only kind built): the error is printed and the subscription ends.
 */
public final class i_2 implements Action1 {

    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}

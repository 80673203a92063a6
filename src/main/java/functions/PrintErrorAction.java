/*
 * Only prints the stack trace; kind is stored but never read here.
 */
package functions;

/**
 * The error callback the app passes to {@link rx.Observable#subscribe} with its bus subscriptions
 * (kind 19, the only kind built): the error is printed and the subscription ends.
 */
public final class PrintErrorAction implements Action1 {

    public final int kind;

    public PrintErrorAction(int kind) {
        this.kind = kind;
    }

    /**
     * The cast requires a Throwable; anything else throws ClassCastException.
     */
    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}

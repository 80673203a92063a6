/*
 * Untyped: implementations cast the argument to whatever they expect, as PrintErrorAction does.
 */
package functions;

/**
 * An action with one argument: an {@link rx.OnSubscribe} called with its subscriber, or a
 * subscribe callback called with an item or an error.
 */
public interface Action1 {
    void call(Object value);
}

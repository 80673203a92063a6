/*
 * Argument and result are untyped, so ObserveOn casts the subscriber it receives.
 */
package functions;

/**
 * A function with one argument and a result; an {@link rx.Operator} takes the downstream
 * subscriber and returns the subscriber it puts upstream.
 */
public interface Func1 {
    Object call(Object value);
}

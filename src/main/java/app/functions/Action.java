/*
 * It has a single abstract method, so a lambda can implement it.
 */
package app.functions;

/** A task without arguments or result, run when a consent update succeeds (CallbackAdapter kind 17). */
public interface Action {
    void invoke();
}

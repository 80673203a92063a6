/*
 * Takes nothing and returns nothing; ObserveOn's drain implements it so it can run on a worker.
 */
package functions;

/**
 * An action without arguments, as a {@link rx.Worker} runs it.
 */
public interface Action0 {
    void call();
}

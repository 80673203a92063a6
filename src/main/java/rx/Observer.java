package rx;

/**
 * Provides a mechanism for receiving push-based notifications.
 */
public interface Observer {
    /**
     * Provides the Observer with data emitted by the {@link rx.Observable} it is observing.
     *
     * @param data
     *            the item that the {@link rx.Observable} emitted
     */
    void onNext(Object data);

    /**
     * Notifies the Observer of an error.
     *
     * @param e
     *            the exception encountered by the {@link rx.Observable}
     */
    void onError(Throwable e);

    /**
     * Notifies the Observer that the {@link rx.Observable} has finished sending data.
     */
    void onCompleted();
}

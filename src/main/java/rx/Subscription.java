package rx;

/**
 * Returned by {@link Observable#subscribe} to allow unsubscribing.
 */
public interface Subscription {

    /**
     * Stops the subscription.
     */
    void unsubscribe();

    /**
     * Checks whether this subscription has been unsubscribed.
     * 
     * @return {@code true} if unsubscribed
     */
    boolean isUnsubscribed();

}

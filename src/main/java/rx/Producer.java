package rx;

/**
 * Receives the item requests of a {@link Subscriber}.
 * @see Subscriber#setProducer(Producer)
 */
public interface Producer {

    /**
     * Request a specific number of items.
     * @param n
     *              the number of items to request
     */
    void request(long n);

}

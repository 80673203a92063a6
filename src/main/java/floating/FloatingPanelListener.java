package floating;

/**
 * The owner of a {@link FloatingPanelView}, handed to its constructor: the overlay service.
 */
public interface FloatingPanelListener {
}

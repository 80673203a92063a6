package listeners;

/** Marks a holder of a key event callback (KeyBinding); it has no methods of its own. */
public interface KeyEventListener {
}

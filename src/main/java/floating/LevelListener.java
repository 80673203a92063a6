/*
 * Has a single abstract method, so a lambda can serve as the listener.
 */
package floating;

/** Told the level a panel slider was moved to by the user. */
public interface LevelListener {
    void applyLevel(int level);
}

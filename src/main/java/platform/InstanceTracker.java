/*
 * Adds every constructed instance to one static set, which this class never empties.
 */
package platform;

import java.util.HashSet;

public abstract class InstanceTracker {

    public static final HashSet instances = new HashSet();

    public InstanceTracker() {
        instances.add(this);
    }
}

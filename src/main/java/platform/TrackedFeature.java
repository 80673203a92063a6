/*
 * Adds no members; the InstanceTracker constructor registers each instance.
 */
package platform;

public final class TrackedFeature extends InstanceTracker {
}

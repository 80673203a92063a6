/*
 * Carries one action name, fixed at construction; nothing here checks or interprets its value.
 */
package accessibilityevents;

/**
 * Asks the accessibility service for a global action; "Screenshot" is the one it performs.
 */
public class GlobalActionEvent {

    public final String action;

    public GlobalActionEvent(String action) {
        this.action = action;
    }
}

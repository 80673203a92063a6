/*
 * Event type carrying the label it passes to GlobalActionEvent; it adds no fields of its own.
 */
package signals;

import accessibilityevents.GlobalActionEvent;

/**
 * Sent by the panel's screenshot tile when the accessibility service is on: the screenshot
 * request.
 */
public class ServiceEnabledEvent extends GlobalActionEvent {

    public ServiceEnabledEvent() {
        super("Screenshot");
    }
}

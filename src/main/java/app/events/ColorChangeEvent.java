package app.events;

import app.services.EventType;

/**
 * {@link events.ColorChangeEvent} under the name the handle size and position pages import.
 */
public class ColorChangeEvent extends events.ColorChangeEvent {

    public ColorChangeEvent(EventType action) {
        super(action);
    }
}

package app.events;

import app.services.EventType;

/** A change of the handle's settings, told over the event bus. */
public class ColorChangeEvent extends events.ColorChangeEvent {

    public ColorChangeEvent(EventType action) {
        super(action);
    }
}

/*
 * Carries one EventType, fixed at construction; the bus delivers it to subscribers of this class.
 */
package events;

import app.services.EventType;

/**
 * The app's bus event for the overlay service; action says what changed.
 */
public class ColorChangeEvent {

    public final EventType action;

    public ColorChangeEvent(EventType action) {
        this.action = action;
    }
}

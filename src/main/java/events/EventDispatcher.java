package events;

import rx.subjects.PublishSubject;

/**
 * The app's event bus ({@link app.events.EventBus}) under the name the handle-colour page reads
 * it by; bus is the bus's dispatcher.
 */
public class EventDispatcher extends app.events.EventBus {

    public final PublishSubject bus = dispatcher;
}

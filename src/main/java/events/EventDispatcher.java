package events;

import rx.subjects.PublishSubject;

/** The app's event bus; bus is its dispatcher. */
public class EventDispatcher extends app.events.EventBus {

    public final PublishSubject bus = dispatcher;
}

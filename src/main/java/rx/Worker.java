package rx;

import functions.Action0;

/**
 * A Worker is itself a Subscription, so it can be unsubscribed as a whole, apart from each
 * action's own subscription.
 */
public abstract class Worker implements Subscription {

    /**
     * Schedules a cancelable action to be executed.
     *
     * @param action action to schedule.
     * @return a subscription to be able to prevent or cancel the execution of the action.
     */
    public abstract Subscription schedule(Action0 action);

}

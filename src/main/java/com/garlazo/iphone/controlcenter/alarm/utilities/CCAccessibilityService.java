/*
 * Runs as an accessibility service only to carry out global actions for the rest of the app.
 * onCreate subscribes the service to GlobalActionEvent items on the app's event bus and hands the
 * subscription to the bus under this service; onDestroy unregisters the service from the same bus.
 * The bus comes from AdRegistry on each call, and either step is skipped when it is null.
 */
package com.garlazo.iphone.controlcenter.alarm.utilities;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import accessibilityevents.GlobalActionEvent;
import app.events.EventBus;
import app.services.ServiceCallback;
import app.services.ServiceCaller;
import registry.AdRegistry;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import operators.OnBackpressureBuffer;
import operators.SubscribeOn;
import operators.ObserveOn;
import rx.schedulers.AndroidSchedulers;
import functions.PrintErrorAction;

/**
 * Takes the screenshot for the panel's screenshot tile: while it runs it listens on the app's
 * bus for GlobalActionEvent and performs the global action (ServiceCallback case 0). Accessibility
 * events themselves are not used.
 */
public class CCAccessibilityService extends AccessibilityService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Any failure while building the chain is printed and swallowed, so the service still
        // starts, only without the subscription.
        try {
            EventBus bus = AdRegistry.getEventBus();
            if (bus != null) {
                // The same chain as the overlay service's: subscribed on io, delivered on the main thread.
                Subscription subscription = new Observable(new SubscribeOn(
                        bus.observe(GlobalActionEvent.class), Schedulers.io()))
                        .lift(new ObserveOn(AndroidSchedulers.mainThread(), ObserveOn.BUFFER_SIZE))
                        .lift(OnBackpressureBuffer.INSTANCE)
                        .subscribe(new ServiceCaller(0, new ServiceCallback(this, 0)), new PrintErrorAction(19));
                // Keyed by this service, the same object onDestroy later passes to unregister.
                bus.register(this, subscription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus bus = AdRegistry.getEventBus();
        if (bus != null) {
            bus.unregister(this);
        }
    }
}

/*
 * A plain enum with no fields or methods; each constant names one kind of system app.
 */
package app.services;

/** The kinds of system app that panel tiles open (AppUtils.openSystemApp). */
public enum AppCategory {
    CALCULATOR,
    CAMERA,
    CALENDAR,
    TIMER
}

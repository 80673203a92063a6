package app.services;

/** The kinds of system app that panel tiles open (f_2.y). */
public enum AppCategory {
    CALCULATOR,
    CAMERA,
    CALENDAR,
    TIMER
}

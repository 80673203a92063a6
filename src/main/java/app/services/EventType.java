/*
 * ServiceCallback reads the ordinal, so reordering constants or inserting one changes the action
 * that each existing event triggers.
 */
package app.services;

/**
 * What an event on the app's bus asks the overlay service to do (ServiceCallback case 1 reads its
 * ordinal): 0 show or remove the handle by the saved switch, 1 to 3 rebuild the handle after a
 * change on a settings page, 4 open the accessibility prompt.
 */
public enum EventType {
    CONTROL_CENTER_ON_OFF,
    CHANGE_COLOR,
    CHANGE_HANDLE_POSITION,
    CHANGE_SIZE_LENGTH,
    ACTION_ACCESSIBILITY_SETTING
}

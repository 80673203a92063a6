/*
 * The value travels as a Serializable extra, and AllSettingsActivity maps each constant to a
 * fragment and a title.
 */
package app.services;

/**
 * The page that the settings screen shows, passed to it as the extra SETTINGS_PAGE_TYPE.
 */
public enum SettingsPage {
    SETTINGS_POSITION,
    SETTINGS_SIZE,
    SETTINGS_COLOR,
    SETTINGS_ADD_APP
}

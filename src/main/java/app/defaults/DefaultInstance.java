/*
 * Keeps one shared DefaultInstance in the static INSTANCE field.
 */
package app.defaults;

public final class DefaultInstance extends BaseHolder {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}

package app.defaults;

/**
 * The hooks of the app's rx code, which {@link rx.Observable} takes from {@link RxPlugins}.
 * The base runs no hook; {@link DefaultInstance} is the one in use.
 */
public abstract class BaseHolder {
}

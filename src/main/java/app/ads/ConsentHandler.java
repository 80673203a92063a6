package app.ads;

import app.functions.Action;

/**
 * The consent handler that ConsentManager.requestConsentInfoLogged takes and CallbackAdapter kind
 * 17 runs as an Action. Nothing in the app builds one (the method has no caller).
 */
public interface ConsentHandler extends Action {
}

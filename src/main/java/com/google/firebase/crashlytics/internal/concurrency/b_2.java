package com.google.firebase.crashlytics.internal.concurrency;

import app.functions.Action;

/**
 * The consent handler that ConsentManager.requestConsentInfoLogged takes and CallbackAdapter kind
 * 17 runs as an Action. Nothing in the app builds one (the method has no caller).
 */
public interface b_2 extends Action {
}

/*
 * Wraps a PrefUtility so EventReceiver can offer a separate battery constructor.
 */
package app.services;

public final class ServiceHolder {
    public final PrefUtility service;

    public ServiceHolder(PrefUtility prefUtility) {
        this.service = prefUtility;
    }
}

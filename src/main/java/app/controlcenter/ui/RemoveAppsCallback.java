/*
 * Carries a FavAppsAddFragment; passed to the adapter for the saved-app grid.
 */
package app.controlcenter.ui;

public final class RemoveAppsCallback {
    public final FavAppsAddFragment fragment;

    public RemoveAppsCallback(FavAppsAddFragment fragment) {
        this.fragment = fragment;
    }
}

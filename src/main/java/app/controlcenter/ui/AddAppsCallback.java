/*
 * Carries a FavAppsAddFragment; passed to the addable-app adapter and to InstalledAppsTask.
 */
package app.controlcenter.ui;

public final class AddAppsCallback {
    public final FavAppsAddFragment fragment;

    public AddAppsCallback(FavAppsAddFragment fragment) {
        this.fragment = fragment;
    }
}

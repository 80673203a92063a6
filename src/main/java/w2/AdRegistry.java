package w2;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import app.ads.AdManager;

/**
 * Keeps one AdManager per activity, made at the activity's first request and dropped once the
 * activity is destroyed (each manager holds its activity, so the map cannot rely on weak keys alone).
 * A null activity has none.
 */
public final class AdRegistry {
    private static final Map<Activity, AdManager> MANAGERS = new WeakHashMap<>();

    private AdRegistry() {
    }

    public static synchronized AdManager getAdManager(Activity activity) {
        if (activity == null) {
            return null;
        }
        MANAGERS.keySet().removeIf(Activity::isDestroyed);
        AdManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new AdManager(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }
}

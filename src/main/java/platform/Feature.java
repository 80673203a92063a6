/*
 * Features register themselves in a shared static set when constructed and report support by
 * looking up their key in SupportedFeatures.supportedNames; subclasses decide availability.
 */
package platform;

import android.os.Build;

import java.util.HashSet;

public abstract class Feature implements FeatureFlag {

    public static final HashSet instances = new HashSet();

    public final String name;

    public final String key;

    public Feature(String name, String key) {
        this.name = name;
        this.key = key;
        // The set is shared by all subclasses and receives this before any subclass field is
        // assigned; nothing here removes entries.
        instances.add(this);
    }

    public boolean isSupported() {
        boolean contains = SupportedFeatures.supportedNames.contains(this.key);
        String str = Build.TYPE;
        // Debug builds also accept the ":dev" variant of the key.
        return contains || (("eng".equals(str) || "userdebug".equals(str)) && SupportedFeatures.supportedNames.contains(this.key + ":dev"));
    }

    public abstract boolean isAvailable();
}

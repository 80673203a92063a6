/*
 * Holds the supported feature names from FeatureSource.instance, read once when the class
 * initializes.
 */
package platform;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {
    public static final HashSet supportedNames = new HashSet(Arrays.asList(FeatureSource.instance.getSupportedFeatures()));
}

/*
 * Holds two ints fixed at construction; neither is read or changed in this class.
 */
package common;

/**
 * The holder behind ConsentManager.defaultFactory, made as AdRegistry(23, 0): it hands out the
 * app's one ConsentManager (getConsentManager).
 */
public final class AdRegistry extends app.registry.AdRegistry {
    public final int kind;
    public final int flags;

    public AdRegistry(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }
}

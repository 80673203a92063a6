package com.bumptech.glide;

/**
 * The app's utilities (its AppUtils companion) under the short names its code calls; not part of
 * Glide.
 */
public final class f_2 {
    private f_2() {
    }

    // --- control-center panel ---

    // --- settings pages ---

    // --- first run ---

    // --- main screen ---

    // --- overlay and rx ---
}

package com.google.android.ump;

/** Stand-in for the User Messaging Platform's ConsentRequestParameters, built with its Builder. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * The settings are ignored here, while the SDK keeps them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub keeps only network extras bundles and offers no way to read them back, unlike the SDK
 * request, which also returns extras by adapter class.
 */
public class AdManagerAdRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    private AdManagerAdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new HashMap<>(networkExtras));
        }
    }
}

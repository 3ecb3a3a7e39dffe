/*
 * Enumerates the third-party login providers, each carrying a lowercase provider name string
 * returned by getProviderName; only FACEBOOK is defined.
 */
package de.syvino.app.data.api.syvino.auth.thirdparty;

public enum ThirdPartyLoginProvider {
    FACEBOOK("facebook");

    private final String providerName;

    ThirdPartyLoginProvider(String providerName) {
        this.providerName = providerName;
    }

    public final String getProviderName() {
        return providerName;
    }
}

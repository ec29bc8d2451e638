package com.google.ads.consent;

/** Stand-in for the consent SDK's ad provider: a name and a privacy policy address. */
public class AdProvider {
    private final String name;
    private final String privacyPolicyUrl;

    public AdProvider(String name, String privacyPolicyUrl) {
        this.name = name;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /** The provider's name. */
    public String b() {
        return name;
    }

    /** The provider's privacy policy address. */
    public String c() {
        return privacyPolicyUrl;
    }
}

package org.cocos2dx.cpp.dialog;

/** What the consent dialog shows and how it behaves. */
public class GDPRSetup {
    private final GDPRNetwork[] networks;
    String privacyPolicy;
    boolean forceSelection;
    /**
     * Empty by default, so without withLoadAdMobNetworks the consent SDK is asked for no publisher
     * ids.
     */
    String[] publisherIds = new String[0];

    public GDPRSetup(GDPRNetwork... networks) {
        // The varargs array is kept as given, not copied.
        this.networks = networks;
    }

    public GDPRNetwork[] networks() {
        return networks;
    }

    public GDPRSetup withPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        return this;
    }

    /** With true the dialog cannot be dismissed without a choice. */
    public GDPRSetup withForceSelection(boolean forceSelection) {
        this.forceSelection = forceSelection;
        return this;
    }

    /** The publisher ids whose ad providers are loaded as sub-networks of AdMob. */
    public GDPRSetup withLoadAdMobNetworks(String... publisherIds) {
        this.publisherIds = publisherIds;
        return this;
    }
}

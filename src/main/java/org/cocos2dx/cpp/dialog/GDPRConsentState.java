package org.cocos2dx.cpp.dialog;

/** The consent the user gave, as it is called back. */
public class GDPRConsentState {
    private final GDPRConsent consent;

    /**
     * This is package-private, so only this package creates states.
     */
    GDPRConsentState(GDPRConsent consent) {
        this.consent = consent;
    }

    public GDPRConsent getConsent() {
        return consent;
    }
}

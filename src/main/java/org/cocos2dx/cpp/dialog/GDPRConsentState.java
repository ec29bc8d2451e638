package org.cocos2dx.cpp.dialog;

/** A consent together with the location it was given in. */
public class GDPRConsentState {
    private final GDPRConsent consent;
    private final GDPRLocation location;

    GDPRConsentState(GDPRConsent consent, GDPRLocation location) {
        this.consent = consent;
        this.location = location;
    }

    public GDPRConsent getConsent() {
        return consent;
    }
}

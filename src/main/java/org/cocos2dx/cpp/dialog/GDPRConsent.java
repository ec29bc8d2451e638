package org.cocos2dx.cpp.dialog;

/** The consent a user gave, or UNKNOWN while none is given. */
public enum GDPRConsent {
    /**
     * Consents are stored by name, so renaming a constant breaks valueOf in GDPR.init.
     */
    UNKNOWN,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT,
    AUTOMATIC_PERSONAL_CONSENT
}

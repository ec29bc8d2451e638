package com.google.ads.consent;

/** Stand-in for the consent SDK's listener of a consent status update. */
public interface ConsentInfoUpdateListener {
    /** The update failed. */
    void a(String errorDescription);

    /** The consent status was updated. */
    void b(ConsentStatus consentStatus);
}

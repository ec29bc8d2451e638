package com.google.ads.consent;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the consent SDK's consent information (an ad service): no consent server answers
 * here, so an update gives back the status last stored, the device counts as in the EEA or of
 * unknown location, and there are no ad providers. One instance per app.
 */
public class ConsentInformation {
    private static ConsentInformation instance;
    private final Context context;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation g(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    /** Adds a test device: without a consent server there is nothing to tell. */
    public void b(String deviceId) {
    }

    /** Sets the debug geography: without a consent server there is nothing to tell. */
    public void s(DebugGeography geography) {
    }

    /** Requests the consent status for the publisher ids. */
    public void n(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Calls the listener before returning, unlike the consent SDK, which answers after its
        // server replies.
        listener.b(consentStatus);
    }

    /** Whether the device is in the EEA or its location is unknown: the stand-in cannot locate it. */
    public boolean j() {
        return true;
    }

    /** The ad providers of the publisher: none, as no consent server answers. */
    public List<AdProvider> c() {
        return Collections.emptyList();
    }

    /** Stores the consent status. */
    public void q(ConsentStatus status) {
        consentStatus = status;
    }
}

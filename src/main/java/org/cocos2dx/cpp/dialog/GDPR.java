/*
 * Keeps one process-wide consent record in a private preferences file and drives the consent flow
 * through callbacks on the activity. init must run before any other method, because it opens the
 * preferences and loads the stored consent. initLogger must also run first, since logging is not
 * guarded against a null logger. checkIfNeedsToBeShown either reports the stored consent or
 * gathers the location and the sub-networks for the caller, which then calls showDialog. A button
 * press in the dialog stores the choice and reports it through the same callback.
 */
package org.cocos2dx.cpp.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.d_2;

import cbt.kiddo.animal.teeth.dentist.clinic.doctors.R;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.dialog.helper.GDPRPreperationData;

/**
 * Keeps the user's consent in its own preferences and asks for it with a dialog that names the ad
 * networks of a setup.
 */
public class GDPR {
    /**
     * Implemented by the activity given to checkIfNeedsToBeShown and showDialog.
     * onConsentInfoUpdate receives a known consent, and every call in this class passes false for
     * userPrefersAdFree. onConsentNeedsToBeRequested receives what the dialog needs when no
     * consent is stored.
     */
    public interface IGDPRCallback {
        void onConsentInfoUpdate(GDPRConsentState consentState, boolean userPrefersAdFree);

        void onConsentNeedsToBeRequested(GDPRPreperationData preperationData);
    }

    public interface ILogger {
        void debug(String tag, String text);

        void error(String tag, String text, Throwable ex);
    }

    private static final String TAG = "GDPR";
    /**
     * The name of a preferences file of its own, so resetConsent can clear it completely without
     * touching other stored data.
     */
    private static final String PREFS = "gdpr";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_LOCATION = "location";
    /**
     * Created eagerly, but prefs, consentState and logger stay null until init and initLogger are
     * called.
     */
    private static final GDPR INSTANCE = new GDPR();
    private SharedPreferences prefs;
    private GDPRConsentState consentState;
    private ILogger logger;

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public GDPR init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing stored the default name gives UNKNOWN. A stored name that is not a
        // GDPRConsent constant makes valueOf throw IllegalArgumentException.
        consentState = new GDPRConsentState(GDPRConsent.valueOf(prefs.getString(KEY_CONSENT, GDPRConsent.UNKNOWN.name())));
        return this;
    }

    public void initLogger(ILogger logger) {
        this.logger = logger;
    }

    public void resetConsent() {
        // commit writes synchronously. After the reset, the next checkIfNeedsToBeShown asks the
        // consent SDK again.
        prefs.edit().clear().commit();
        consentState = new GDPRConsentState(GDPRConsent.UNKNOWN);
        logger.debug(TAG, "consent reset");
    }

    /**
     * Calls back with the stored consent, or else with the location and the sub-networks of the
     * setup's publisher ids that the consent SDK gives, so that the consent can be requested.
     */
    public <T extends d_2 & IGDPRCallback> void checkIfNeedsToBeShown(final T activity, GDPRSetup setup) {
        // Any consent other than UNKNOWN, including AUTOMATIC_PERSONAL_CONSENT, is reported as it
        // is and the SDK is not queried.
        if (consentState.getConsent() != GDPRConsent.UNKNOWN) {
            logger.debug(TAG, "consent stored: " + consentState.getConsent());
            activity.onConsentInfoUpdate(consentState, false);
            return;
        }
        final ConsentInformation consentInformation = ConsentInformation.g(activity);
        // The publisher ids array is empty unless withLoadAdMobNetworks was called. The listener's
        // a is called on failure and b on success.
        consentInformation.n(setup.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(String errorDescription) {
                logger.error(TAG, "ad networks not loaded: " + errorDescription, null);
                // Even on failure the dialog is still requested, with no sub-networks and the
                // EEA-or-unknown location, so consent is asked rather than skipped.
                activity.onConsentNeedsToBeRequested(
                        new GDPRPreperationData(new ArrayList<GDPRSubNetwork>(), GDPRLocation.IN_EEA_OR_UNKNOWN));
            }

            @Override
            public void b(ConsentStatus consentStatus) {
                // The status passed to b is not consulted; only the stored consent decided that
                // consent must be requested. Each provider becomes a sub-network in the SDK's
                // order, with its name from b and its privacy address from c.
                List<GDPRSubNetwork> subNetworks = new ArrayList<>();
                for (AdProvider provider : consentInformation.c()) {
                    subNetworks.add(new GDPRSubNetwork(provider.b(), provider.c()));
                }
                // A true result from j means the device is in the EEA or its location is unknown;
                // false maps to NOT_IN_EEA.
                GDPRLocation location = consentInformation.j() ? GDPRLocation.IN_EEA_OR_UNKNOWN : GDPRLocation.NOT_IN_EEA;
                logger.debug(TAG, "consent needed in " + location + " for " + subNetworks.size() + " ad networks");
                activity.onConsentNeedsToBeRequested(new GDPRPreperationData(subNetworks, location));
            }
        });
    }

    /** Shows the consent dialog; a choice is stored and called back to the activity. */
    public void showDialog(final d_2 activity, GDPRSetup setup, final GDPRLocation location) {
        StringBuilder networks = new StringBuilder();
        for (GDPRNetwork network : setup.networks()) {
            networks.append(network.getName()).append(" (").append(network.privacyUrl).append(")\n");
            for (GDPRSubNetwork subNetwork : network.subNetworks) {
                networks.append("  ").append(subNetwork.name).append(" (").append(subNetwork.privacyUrl).append(")\n");
            }
        }
        // With forceSelection true the dialog cannot be cancelled. When it is cancellable,
        // dismissing it stores nothing and calls nothing back, because no cancel listener is set.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.gdpr_title)
                .setMessage(activity.getString(R.string.gdpr_text, networks, setup.privacyPolicy))
                .setCancelable(!setup.forceSelection)
                .setPositiveButton(R.string.gdpr_personal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(activity, GDPRConsent.PERSONAL_CONSENT, location);
                    }
                })
                .setNegativeButton(R.string.gdpr_non_personal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(activity, GDPRConsent.NON_PERSONAL_CONSENT_ONLY, location);
                    }
                })
                .show();
    }

    /**
     * The consent and the location are stored in a single commit before the in-memory state is
     * replaced. The activity passed to showDialog must implement IGDPRCallback, because it is cast
     * to that type here.
     */
    private void select(d_2 activity, GDPRConsent consent, GDPRLocation location) {
        prefs.edit().putString(KEY_CONSENT, consent.name()).putString(KEY_LOCATION, location.name()).commit();
        consentState = new GDPRConsentState(consent);
        logger.debug(TAG, "consent given: " + consent);
        ((IGDPRCallback) activity).onConsentInfoUpdate(consentState, false);
    }
}

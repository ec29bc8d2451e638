/*
 * Tests the consent flow through AppActivity. The first launch shows a dialog that cannot be
 * cancelled, and the choice is stored both in the consent SDK and in the app's preferences. A
 * relaunch asks nothing, and showGpdr asks again, with the new choice replacing the old one.
 */
package kiddo.apps;

import static kiddo.apps.AppActivityTest.choose;
import static kiddo.apps.AppActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.q;
import com.google.android.gms.ads.t;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private static ConsentStatus storedStatus(Context context) {
        // The one-element array lets the anonymous listener hand its result out. This relies on n
        // calling the listener before it returns; otherwise null is returned.
        final ConsentStatus[] status = new ConsentStatus[1];
        ConsentInformation.g(context).n(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void a(String errorDescription) {
            }

            @Override
            public void b(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }
        });
        return status[0];
    }

    /**
     * The configuration q holds after a choice must tag requests as child-directed and under the
     * age of consent, each with 1, and cap the content rating at G.
     */
    private static void assertConfiguredForChildrenInTheEea() {
        t configuration = q.a();
        assertEquals(1, configuration.getTagForChildDirectedTreatment());
        assertEquals("G", configuration.getMaxAdContentRating());
        assertEquals(1, configuration.getTagForUnderAgeOfConsent());
    }

    @Test
    public void firstLaunchAsksAndStoresTheChoice() throws Exception {
        AppActivity activity = launch();
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        // Before any choice the child-directed tag still reads -1, so the configuration is applied
        // only once consent is chosen.
        assertEquals(-1, q.a().getTagForChildDirectedTreatment());

        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentStatus.PERSONALIZED, storedStatus(activity));
        SharedPreferences prefs = activity.getSharedPreferences("Dentist Game", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("consentInformationPersonalized", false));
        assertTrue(prefs.getBoolean("consentInformationSelected", false));
        assertConfiguredForChildrenInTheEea();

        // launch clears only static fields, so the stored preferences and the SDK's status carry
        // over as they would across a restart. Resetting the dialog record lets the relaunch show
        // that no dialog appears while the configuration is applied again.
        ShadowDialog.reset();
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertConfiguredForChildrenInTheEea();
    }

    @Test
    public void showGpdrAsksAgainAndANonPersonalisedChoiceReplacesTheOld() throws Exception {
        AppActivity activity = launch();
        choose(DialogInterface.BUTTON_POSITIVE);
        ShadowDialog.reset();

        // showGpdr must show the dialog even though a choice is already stored.
        AppActivityBase.showGpdr();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedStatus(activity));
        assertFalse(activity.getSharedPreferences("Dentist Game", Context.MODE_PRIVATE)
                .getBoolean("consentInformationPersonalized", true));
        // A banner request built after the non-personalised choice must also carry npa set to "1".
        assertEquals("1", AppActivityBase.requestNewBanner().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}

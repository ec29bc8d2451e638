/*
 * Robolectric tests of AppActivity's launch, banner and interstitial, plus the launch and choose
 * helpers that the other test classes import. launch clears the base class's static preference
 * fields and ad flag, and the configuration q holds, so each test starts as a fresh process would.
 * choose clicks a dialog button and drains the main looper, so that posted work runs before the
 * assertions.
 */
package kiddo.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.q;
import com.google.android.gms.ads.t;

import java.lang.reflect.Field;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Launches the app as a fresh process would: the static state of an earlier test is cleared. */
    public static AppActivity launch() throws Exception {
        for (String name : new String[] {"pref", "edit"}) {
            // pref and edit are static fields of AppActivityBase reached by reflection. Passing
            // null as the target in set works because the fields are static.
            Field field = AppActivityBase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppActivityBase.admobfullpageavailable = false;
        // q keeps its request configuration in a static field that outlives a test, so it is
        // replaced with a freshly built one.
        q.c(new t.a_2().a());
        // setup drives create, start and resume, so onCreate has run fully before the activity is
        // returned.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Clicks a button of the consent dialog that is shown. */
    public static void choose(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, so its effects are visible
        // once choose returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchSetsTheRootActivityAndStoresTheLocation() throws Exception {
        AppActivity activity = launch();
        assertSame(activity, AppActivityBase._this);
        assertSame(activity, Cocos2dxActivity.getContext());
        assertEquals("Dentist Game", AppActivityBase.APP_PREFS);
        assertTrue(activity.getSharedPreferences("Dentist Game", Context.MODE_PRIVATE)
                .getBoolean("isRequestLocationInEeaOrUnknown", false));
    }

    @Test
    public void bannerFillsTheScreenWidthAndIsReplacedAndHidden() throws Exception {
        AppActivity activity = launch();
        i banner = AppActivityBase.adView;
        LinearLayout container = (LinearLayout) banner.getParent();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(1, container.getChildCount());
        assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        // The int cast truncates any fraction. For example, a 1080-pixel-wide screen at density
        // 3.0 gives 360 dp.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        assertSame(container, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // Loading into the same container again must leave exactly one child, the new banner, so
        // the old one is replaced rather than stacked.
        AppActivityBase.loadBanner(activity, container);
        assertEquals(1, container.getChildCount());
        assertSame(AppActivityBase.adView, container.getChildAt(0));
        assertTrue(AppActivityBase.adView != banner);

        AppActivityBase.hideBannerAd();
        // The looper is idled before the check, so the change counts even if hideBannerAd posts it
        // instead of applying it at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, AppActivityBase.adView.getVisibility());
    }

    @Test
    public void interstitialIsAvailableOnceLoadedAndNonPersonalisedAfterThatChoice() throws Exception {
        AppActivity activity = launch();
        // The interstitial's load finishes on a later looper turn, so it is drained before
        // availability is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppActivityBase.isInterstitialAvailable());
        assertTrue(activity.isInterstitialReady());

        choose(DialogInterface.BUTTON_NEGATIVE);
        AppActivityBase.requestNewInterstitial();
        // After the non-personalised choice, a new request must carry the npa extra with value "1"
        // in AdMobAdapter's bundle.
        assertEquals("1", AppActivityBase.mInterstitialAd.getRequest()
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}

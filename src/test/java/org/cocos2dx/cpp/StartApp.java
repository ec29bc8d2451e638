/*
 * Launches AppActivity and drains the main looper, then calls the static entry points the engine
 * calls and prints what each returns. It makes no assertions, so it passes unless a call throws.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import kiddo.apps.AppActivityBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app on the Robolectric host, then makes the calls that the engine's C++ side makes. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Idling first lets the posted interstitial load complete, so the availability printed
        // next can be true.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isInterstitialAvailable: " + AppActivityBase.isInterstitialAvailable());
        System.out.println("isRequestLocationInEeaOrUnknown: " + AppActivityBase.isRequestLocationInEeaOrUnknown());
        AppActivityBase.showGpdr();
        System.out.println("showGpdr shows: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AppActivityBase.unzipResources("", "");
        // list returns null if the Archive directory was not created, and in that case this line
        // throws a NullPointerException.
        System.out.println("unzipResources wrote " + new File(activity.getFilesDir(), "Archive").list().length + " files");
    }
}

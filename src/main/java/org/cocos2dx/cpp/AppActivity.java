/*
 * Sets up the app's ads and consent when the activity is created. A root launch runs the base
 * class's setup steps, loads an interstitial and adds a container for a banner. The container is
 * as wide as the screen and as tall as its content.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kiddo.apps.AppActivityBase;

/** The launcher: sets the ad, consent and preference parts of AppActivityBase going. */
public class AppActivity extends AppActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that is not its task's root stops after the framework's onCreate, so none of
        // the setup below runs for it.
        if (!isTaskRoot())
            return;

        initData();
        initSharedPreference();
        initSharedPreferenceData();
        initConsentInformation();
        LoadInterstitial();

        LinearLayout adContainerView = new LinearLayout(this);
        addContentView(adContainerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadBanner(this, adContainerView);
    }
}

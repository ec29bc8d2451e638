/*
 * Game activity base that ties ad loading, consent handling and resource extraction together
 * through static state shared by its methods. onCreate stores the instance in activity and _this,
 * initialises the GDPR singleton and registers test devices. initData, initSharedPreference and
 * initSharedPreferenceData fill the ids, pref and edit that the consent and ad code reads later.
 * Consent is refreshed by initConsentInformation or showGpdr, which may build a GDPRSetup and show
 * the dialog; its result returns through onConsentInfoUpdate, which persists the choice and calls
 * setAdsConfigiuration. The consentInformationPersonalized flag then decides whether banner and
 * interstitial requests carry the non-personalized extras, and unzipResources decrypts bundled raw
 * resources and reports the outcome to native code.
 */
package kiddo.apps;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.d_2;

import cbt.kiddo.animal.teeth.dentist.clinic.doctors.R;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.n;
import com.google.android.gms.ads.q;
import com.google.android.gms.ads.t;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.cpp.dialog.GDPR;
import org.cocos2dx.cpp.dialog.GDPRConsentState;
import org.cocos2dx.cpp.dialog.GDPRDefinitions;
import org.cocos2dx.cpp.dialog.GDPRNetwork;
import org.cocos2dx.cpp.dialog.GDPRSetup;
import org.cocos2dx.cpp.dialog.GDPRSubNetwork;
import org.cocos2dx.cpp.dialog.helper.GDPRPreperationData;
import org.cocos2dx.cpp.utils.AppResource;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivityBase extends Cocos2dxActivity implements GDPR.IGDPRCallback {
    /**
     * Created by LoadInterstitial; requestNewInterstitial and isInterstitialReady dereference it,
     * so they need LoadInterstitial to have run first.
     */
    public static n mInterstitialAd;
    /**
     * Set to true by the listener's M callback and to false by its A callback, which also issues a
     * new request. isInterstitialAvailable returns this value.
     */
    public static boolean admobfullpageavailable;
    public static i adView;
    public static Boolean isDebug = false;
    public static Boolean isTesting = false;
    /**
     * Decides whether ad requests get the npa extras. It starts true, is reloaded from preferences
     * by initSharedPreferenceData and overwritten by consent callbacks, but only
     * onConsentInfoUpdate saves it.
     */
    public static Boolean consentInformationPersonalized = true;
    /**
     * Stored as true once onConsentInfoUpdate records an explicit choice. After that,
     * initConsentInformation skips its consent-status switch unless isTesting is set.
     */
    public static Boolean consentInformationSelected = false;
    /**
     * Set in onCreate; the static methods reach resources, the UI thread and the native callback
     * through this instance and activity.
     */
    public static AppActivityBase _this;
    static Activity activity;
    private static ConsentInformation consentInformation;
    private static ConsentForm form;
    private static RelativeLayout rl;
    /**
     * Refreshed by both consent listeners and saved under the same preference key;
     * setAdsConfigiuration and showGpdr branch on it.
     */
    public static boolean isRequestLocationInEeaOrUnknown = false;
    private static Bundle extra;
    private static String testDeviceid = "AFE0324443C09F80EB3ACF6E7A283AE3";
    private static SharedPreferences pref = null;
    /**
     * Opened once by initSharedPreference or unzipResources. The consent listeners and
     * onConsentInfoUpdate call edit directly, so it must exist before they fire.
     */
    public static SharedPreferences.Editor edit = null;
    private static String TAG = "AdManagerLog";
    private static String PUBLISHER_ID = null;
    private static String APPID = null;
    private static String INTERSTITIAL_ID = null;
    private static String BANNER_ID = null;
    public static String SPLASHID = "ca-app-pub-3940256099942544/3419835294";
    private static String PRIVACY_POLICY_URL = null;
    /**
     * initData replaces this default with the trimmed app name. initSharedPreference therefore has
     * to run after initData, or the preferences file under the default name is opened.
     */
    public static String APP_PREFS = "KiddoAppPrefs";
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES";
    /**
     * Rebuilt by showPredefinedDialog before each dialog request. onConsentNeedsToBeRequested adds
     * sub-networks to it and hands it to the dialog.
     */
    private static GDPRSetup mSetup;
    private static final int PERMISSION_REQUEST_CODE = 9001;
    t requestConfiguration;

    /**
     * Does nothing unless isDebug is set. Otherwise it builds a configuration listing the three
     * device ids and passes it to q.c.
     */
    public static void addTestDevice() {
        if (isDebug) {
            List<String> testDeviceIds = Arrays.asList(testDeviceid, "5157074B8EB630F29E718B5C3EE7AD9A", "3E6E958FD12229D8D5C4378F3C2C08D5");
            t.a_2 builder = new t.a_2();
            builder.e(testDeviceIds);
            q.c(builder.a());
        }
    }
    /**
     * Copies in 1024-byte chunks, then closes the input and flushes and closes the output. Any
     * exception ends the copy silently.
     */
    private void copyFile(InputStream in, String path) {
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                myOutput.write(buffer, 0, read);
            }
            in.close();

            // write the output file (You have now copied the bytes to the file)
            myOutput.flush();
            myOutput.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads all of in, decrypts it with a key made from the bytes of alias, and writes the result
     * to file. Returns false on any failure; the stream is closed either way.
     */
    public static boolean decrypt(final String alias, final InputStream in, final File file) {
        return AppActivityBase.doCrypto(Cipher.DECRYPT_MODE, alias, in, file);
    }

    /**
     * Recurses into subdirectories but deletes only files, so the directory tree itself stays in
     * place. A null, missing or empty directory is skipped.
     */
    public static void deleteAllFiles(File dir) {
        if (dir != null && dir.listFiles() != null && dir.listFiles().length > 0) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    deleteAllFiles(file);
                }
            }
        }
    }

    /**
     * The key is the raw bytes of alias in the default charset, so its length must be a valid AES
     * key size of 16, 24 or 32 bytes. Otherwise init throws and the method returns false.
     */
    private static boolean doCrypto(final int cipherMode, final String alias, final InputStream inputStream, final File outputFile) {
        try (inputStream) {
            final Key key = new SecretKeySpec(alias.getBytes(), ALGORITHM);
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(cipherMode, key);

            // Input is buffered fully in memory because doFinal receives the complete ciphertext
            // in a single call.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int read;
            while ((read = inputStream.read(buf, 0, 1024)) != -1) {
                out.write(buf, 0, read);
            }
            out.flush();
            byte[] output = cipher.doFinal(out.toByteArray());

            // The file is opened only after doFinal succeeds, so a decryption failure does not
            // truncate the output file here.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                outputStream.write(output);
            }
            return true;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Turns the display width into density-independent units for g.a. For example, 1080 px at
     * density 2.75 gives 392.727, which the cast truncates to 392.
     */
    private static g getAdSize(d_2 activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return g.a(activity, adWidth);
    }

    private static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * View changes must happen on the UI thread, hence the post. adView must already have been
     * created by loadBanner.
     */
    static void hideBannerAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When isTesting is set, the test device and a debug geography are registered before the
     * update request. The listener stores the location flag and then chooses between using the
     * returned status and showing the consent dialog.
     */
    protected static void initConsentInformation() {
        String[] publisherIds = {PUBLISHER_ID};
        if (isTesting) {
            ConsentInformation.g(activity).b(testDeviceid);
            ConsentInformation.g(activity).s(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }

        consentInformation = ConsentInformation.g(activity);
        consentInformation.n(publisherIds,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void a(String errorDescription) {
                    }

                    @Override
                    public void b(ConsentStatus consentStatus) {
                        isRequestLocationInEeaOrUnknown = consentInformation.j();
                        edit.putBoolean("isRequestLocationInEeaOrUnknown", isRequestLocationInEeaOrUnknown);
                        edit.commit();
                        // User's consent status successfully updated.
                        if ((isRequestLocationInEeaOrUnknown && !consentInformationSelected) || isTesting) {
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    consentInformationPersonalized = true;
                                    break;
                                case NON_PERSONALIZED:
                                    consentInformationPersonalized = false;
                                    break;
                                // UNKNOWN builds the setup, clears any earlier consent and asks
                                // for the dialog. It returns before setAdsConfigiuration, which
                                // onConsentInfoUpdate calls once the dialog reports back.
                                case UNKNOWN:
                                    showPredefinedDialog();
                                    GDPR.getInstance().resetConsent();
                                    showGDPRIfNecessary();
                                    consentInformationPersonalized = true;
                                    return;
                                // Any other status also returns without configuring ads.
                                default:

                                    return;
                            }
                        }

                        setAdsConfigiuration();
                    }
                });
    }

    /**
     * BANNER_ID comes from the cocos2dx library's R, the other ids from the app's R. This must run
     * before the consent and ad code reads these fields, and before initSharedPreference because
     * it changes APP_PREFS.
     */
    public static void initData() {
        PUBLISHER_ID = activity.getApplicationContext().getString(R.string.admob_publisher_id);
        APPID = activity.getApplicationContext().getString(R.string.admob_application_id);
        INTERSTITIAL_ID = activity.getApplicationContext().getString(R.string.admob_interstitial_id);
        BANNER_ID = activity.getApplicationContext().getString(org.cocos2dx.lib.R.string.admob_banner_id);
        SPLASHID = activity.getApplicationContext().getString(R.string.admob_splash_id);
        PRIVACY_POLICY_URL = activity.getApplicationContext().getString(R.string.privacy_url);
        APP_PREFS = activity.getApplicationContext().getString(R.string.app_name).trim();
    }

    public static void initSharedPreference() {
        // The guard keeps the first preferences file and editor for the life of the process, so a
        // later change to APP_PREFS has no effect.
        if (pref == null && edit == null) {
            pref = activity.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
            edit = pref.edit();
        }
    }

    /**
     * pref is null until initSharedPreference has run. The defaults apply on first launch, when
     * nothing has been stored.
     */
    public static void initSharedPreferenceData() {
        consentInformationPersonalized = pref.getBoolean("consentInformationPersonalized",true);
        consentInformationSelected = pref.getBoolean("consentInformationSelected",false);
        isRequestLocationInEeaOrUnknown = pref.getBoolean("isRequestLocationInEeaOrUnknown", false);
    }

    public static boolean isInterstitialAvailable() {
        return admobfullpageavailable;
    }

    public static boolean isRequestLocationInEeaOrUnknown() {
        return isRequestLocationInEeaOrUnknown;
    }

    /**
     * Sizes the current adView from the screen width and sends a fresh request built with the
     * current consent flag.
     */
    private static void loadBanner(d_2 activity) {
        f adRequest = requestNewBanner();
        g adSize = getAdSize(activity);

        adView.setAdSize(adSize);
        adView.b(adRequest);
    }

    /**
     * Calls a() on any previous banner, then creates a new one with BANNER_ID. The container is
     * cleared first so it holds only the new view. In debug mode BANNER_ID is overwritten for the
     * rest of the process.
     */
    public static void loadBanner(d_2 activity, LinearLayout adContainerView) {
        BANNER_ID = (isDebug) ? "ca-app-pub-3940256099942544/6300978111" : BANNER_ID;
        if (adView != null) {
            adView.a();
        }
        adView = new i(activity);
        adView.setAdUnitId(BANNER_ID);
        if (adContainerView != null) {
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
        }
        loadBanner(activity);
    }

    /**
     * Converts the flag to 1 or 0 for the native method. _this is null if onCreate returned early
     * for a non-root task.
     */
    public static void nativeUnzipDone(final boolean isSuccess) {
        _this.nativeUnzipCallBack((isSuccess) ? 1 : 0);
    }

    /**
     * Both branches create the same builder; only the non-personalized branch attaches the npa
     * extras to AdMobAdapter.
     */
    public static f requestNewBanner() {
        f.a_2 adRequestBuilder;
        if (consentInformationPersonalized) {
            adRequestBuilder = new f.a_2();
        } else {
            adRequestBuilder = new f.a_2();
            adRequestBuilder.b(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        }
        return adRequestBuilder.d();
    }

    /**
     * Uses the same consent branching as requestNewBanner, then passes the request to
     * mInterstitialAd.
     */
    public static void requestNewInterstitial() {
        f.a_2 adRequestBuilder;
        if (consentInformationPersonalized) {
            adRequestBuilder = new f.a_2();
        } else {
            adRequestBuilder = new f.a_2();
            adRequestBuilder.b(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        }
        f adRequest = adRequestBuilder.d();
        mInterstitialAd.c(adRequest);
    }

    /**
     * Starts from the configuration returned by q.a() and sets the same c and b values in both
     * branches. Only when the location flag is set does it also call d(1).
     */
    public static void setAdsConfigiuration() {
        t.a_2 builder;
        if (isRequestLocationInEeaOrUnknown) {
            builder = q.a().e();
            builder.c(1);
            builder.b("G");
            builder.d(1);
        } else {
            builder = q.a().e();
            builder.c(1);
            builder.b("G");
        }
        q.c(builder.a());
    }

    private static void showGDPRIfNecessary() {
        GDPR.getInstance().checkIfNeedsToBeShown(_this, mSetup);
    }

    /**
     * Starts from a copy of the ADMOB definition and adds one sub-network per provider listed by
     * consentInformation. consentInformation must already be set, as it is inside the update
     * listeners that call this.
     */
    private static void showPredefinedDialog() {
        mSetup = null;

        List<AdProvider> adProviders = consentInformation.c();
        GDPRNetwork adMob = GDPRDefinitions.ADMOB.copy();
        for (AdProvider provider : adProviders) {
            adMob.addSubNetwork(new GDPRSubNetwork(provider.b(), provider.c()));
        }

        mSetup = new GDPRSetup(adMob)
                .withPrivacyPolicy(PRIVACY_POLICY_URL)
                .withForceSelection(true).withLoadAdMobNetworks(PUBLISHER_ID);
    }

    /**
     * Unlike initConsentInformation, this shows the dialog whenever the location flag is set, even
     * after a saved choice. It never calls setAdsConfigiuration itself.
     */
    public static void showGpdr() {
        String[] publisherIds = {PUBLISHER_ID};
        consentInformation = ConsentInformation.g(activity);
        consentInformation.n(publisherIds,
                new ConsentInfoUpdateListener() {
                    @Override
                    public void a(String errorDescription) {
                    }

                    @Override
                    public void b(ConsentStatus consentStatus) {
                        isRequestLocationInEeaOrUnknown = consentInformation.j();
                        edit.putBoolean("isRequestLocationInEeaOrUnknown", isRequestLocationInEeaOrUnknown);
                        edit.commit();
                        // User's consent status successfully updated.
                        if (isRequestLocationInEeaOrUnknown) {
                            showPredefinedDialog();
                            GDPR.getInstance().resetConsent();
                            showGDPRIfNecessary();
                            consentInformationPersonalized = true;
                        }
                    }
                });
    }

    /**
     * The key argument is replaced by the resource_pass string before use. Extraction runs when it
     * is forced by the stored counter or when the marker file is missing.
     */
    public static void unzipResources(String key, String resources) {
        if (pref == null && edit == null) {
            pref = activity.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
            edit = pref.edit();
        }
        int storedVal = pref.getInt("storedVal", -1);
        Boolean doUnzip = false;
        // storedVal is -1 when absent, so both -1 and 0 force a fresh extraction once. After it is
        // written as 1, later runs extract only if bg_btn.png is missing.
        if (storedVal == -1 || storedVal < 1) {
            doUnzip = true;
            edit.putInt("storedVal", 1);
            edit.commit();
        }
        ContextWrapper cw = new ContextWrapper(Cocos2dxActivity.getContext());
        File filesDirectory = cw.getFilesDir();
        String archivePath = filesDirectory.getPath() + "/Archive/";
        key = Cocos2dxActivity.getContext().getResources().getString(R.string.resource_pass);

        File dirPath = new File(archivePath);
        boolean isSuccess = true;

        // If the marker exists and no extraction is forced, nothing is decrypted and isSuccess
        // stays true.
        File fl = new File(archivePath + "bg_btn.png"); //Check weather resource is extracted before or not
        if (!fl.exists() || doUnzip) {
            if (doUnzip) {
                deleteAllFiles(new File(archivePath));
            }
            dirPath.mkdirs();

            // Each raw resource named by a mapRes key is written under the file name mapped to it.
            // One failure makes isSuccess false, but the loop still processes the remaining
            // entries.
            for (String fileKey : AppResource.mapRes.keySet()) {
                InputStream in = Cocos2dxActivity.getContext().getResources().openRawResource(
                        _this.getApplicationContext().getResources().getIdentifier(fileKey, "raw",
                                _this.getApplicationContext().getPackageName()));
                String outPath = archivePath + AppResource.mapRes.get(fileKey);
                File outFile = new File(outPath);
                if (!outFile.exists()) {
                    try {
                        outFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isSuccess &= decrypt(key, in, outFile);
            }
        }
        // Native code is told whether every file was decrypted and written.
        nativeUnzipDone(isSuccess);
    }

    /**
     * In debug mode INTERSTITIAL_ID is overwritten before use. The first request is sent before
     * the listener is attached, and the A callback requests again so the slot is refilled.
     */
    protected void LoadInterstitial() {
        mInterstitialAd = new n(activity);
        INTERSTITIAL_ID = (isDebug) ? "ca-app-pub-3940256099942544/1033173712" : INTERSTITIAL_ID;
        mInterstitialAd.f(INTERSTITIAL_ID);

        requestNewInterstitial();

        mInterstitialAd.d(new c_2() {
            @Override
            public void A() {
                super.A();
                admobfullpageavailable = false;
                requestNewInterstitial();
            }

            @Override
            public void M() {
                // Code to be executed when an ad finishes loading.
                super.M();
                admobfullpageavailable = true;
            }
        });
    }

    /**
     * Throws if LoadInterstitial has not yet created mInterstitialAd.
     */
    public boolean isInterstitialReady() {
        return mInterstitialAd.b();
    }

    public native void nativeUnzipCallBack(int isSuccess);

    /**
     * Mirrors the dialog's result into consentInformation and the flag. The two personalized cases
     * and the non-personal case are saved together with consentInformationSelected set to true.
     * UNKNOWN configures ads but saves nothing, so the dialog can be offered again.
     */
    @Override
    public void onConsentInfoUpdate(GDPRConsentState consentState, boolean userPrefersAdFree) {
        if (consentInformation == null) {
            consentInformation = ConsentInformation.g(activity);
        }
        switch (consentState.getConsent()) {
            case PERSONAL_CONSENT:
                consentInformation.q(ConsentStatus.PERSONALIZED);
                consentInformationPersonalized = true;
                break;
            case AUTOMATIC_PERSONAL_CONSENT:
                consentInformation.q(ConsentStatus.PERSONALIZED);
                consentInformationPersonalized = true;// Personalized Ads
                break;
            case NON_PERSONAL_CONSENT_ONLY:
                consentInformation.q(ConsentStatus.NON_PERSONALIZED);
                consentInformationPersonalized = false; //Non-Personalized Ads
                break;
            case UNKNOWN:
                consentInformation.q(ConsentStatus.UNKNOWN);
                consentInformationPersonalized = true;
                setAdsConfigiuration();
                return;
            default:
                return;
        }
        edit.putBoolean("consentInformationPersonalized", consentInformationPersonalized);
        edit.putBoolean("consentInformationSelected", true);
        edit.commit();
        setAdsConfigiuration();
    }

    /**
     * Appends the prepared sub-networks to the first mSetup network whose name matches ADMOB, then
     * shows the dialog. mSetup must have been built by showPredefinedDialog, and activity must be
     * a d_2 or the cast throws.
     */
    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData preperationData) {
        if (preperationData.getSubNetworks().size() > 0) {
            for (int i = 0; i < mSetup.networks().length; i++) {
                if (mSetup.networks()[i].getName().equals(GDPRDefinitions.ADMOB.getName())) {
                    mSetup.networks()[i].addSubNetworks(preperationData.getSubNetworks());
                    break;
                }
            }
        }
        GDPR.getInstance().showDialog((d_2) activity, mSetup, preperationData.getLocation());
    }

    /**
     * activity is set before super.onCreate, but _this is set only for the task root. A non-root
     * launch returns early and skips GDPR setup and test-device registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;

        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot())
            return;

        _this = this;

        GDPR.getInstance().init(activity).initLogger(new GDPR.ILogger() {
            @Override
            public void debug(String tag, String text) {
                Log.d(String.format("GDPRDemo [%s]", tag), text);
            }

            @Override
            public void error(String tag, String text, Throwable ex) {
                Log.e(String.format("GDPRDemo [%s]", tag), text, ex);
            }
        });

        addTestDevice();
    }
}

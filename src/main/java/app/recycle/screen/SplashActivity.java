/*
 * Launch screen that gates the app behind storage and media permissions, then consent, then a
 * timed hand-off to the next screen. Once permissions are held, fetchConfig runs. Every consent
 * outcome schedules initAfterConsent 3000 ms later, but only the outcome that allows ads also
 * loads the splash and interstitial ads. initAfterConsent may read the install referrer and the
 * remote ad config. Another 500 ms later it either shows the splash ad, whose SplashCallback
 * routes when it finishes, or routes at once; routing reads the action_intent extra.
 */
package app.recycle.screen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import billing.BillingUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivitySplashBinding;
import com.example.recycle15.tool.AppUtils;
import com.example.recycle15.tool.PermissionHelper;
import com.example.recycle15.tool.Prefs;
import com.example.recycle15.tool.RemoteConfigHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import consent.ConsentManager;

import consentform.ConsentError;

import java.util.List;

import jonathanfinerty.once.Once;

import launch.LaunchHelper;

import startup.StartupTask;

import stats.Analytics;
import stats.PriceConfig;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashAct";
    public ActivitySplashBinding binding;
    public ConsentManager consentManager;
    /**
     * asConfirm only builds this popup; show() is first called by dismissPopup after a denial.
     */
    public BasePopupView popup;
    /**
     * Assigned only in loadSplashAds, so it stays null when consent does not allow ads.
     */
    public AdEvent splashAd;
    public AdEvent preloadAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // requestPermissions can be reached two ways: the delayed call below and the popup button.
        // So it may run more than once.
        showPermissionDialog();
        // Runs 500 ms after onCreate; if both permissions are already held, this dismisses the
        // popup and moves straight to consent.
        ThreadUtils.runOnUiThreadDelayed(this::requestPermissions, 500);

        // Launch helper and billing start only in the main process, as in App.
        if (ProcessUtils.isMainProcess()) {
            LaunchHelper.of(this).start();
            BillingUtils.getInstance().init(this);
        }
    }

    public final void showPermissionDialog() {
        // The popup stays open until code closes it, because auto-dismiss and back/outside
        // dismissal are all off. The grant button re-requests permissions and the exit button
        // finishes the splash.
        popup = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asConfirm(
                        StringUtils.getString(R.string.title_storage_permission),
                        StringUtils.getString(R.string.content_storage_permission),
                        StringUtils.getString(R.string.tv_exit),
                        StringUtils.getString(R.string.tv_grant),
                        this::requestPermissions, this::finish, false, R.layout.popup_access);
    }

    public final void fetchConfig() {
        consentManager = ConsentManager.getInstance(getApplicationContext());
        // handleConfigResult is the only continuation, so the splash does not advance until
        // consent gathering reports back.
        consentManager.gatherConsent(this, this::handleConfigResult);
    }

    // Back is ignored on the splash screen.
    @Override
    public void handleBack() {
    }

    private void handleConfigResult(ConsentError error) {
        // A consent error and a refusal of ads both still continue startup, just without loading
        // splash ads.
        if (error != null) {
            scheduleInit();
        } else if (consentManager.canRequestAds()) {
            scheduleInit();
            loadSplashAds();
        } else {
            scheduleInit();
        }
    }

    public final void scheduleInit() {
        // Fixed 3000 ms wait before setup, whether or not any ad has finished loading.
        ThreadUtils.runOnUiThreadDelayed(this::initAfterConsent, 3000);
    }

    private void initAfterConsent() {
        // When remote config says to skip setup, neither the referrer nor the ad config is read,
        // but the splash step still runs.
        if (!RemoteConfigHelper.getInstance().shouldSkipSetup()) {
            checkReferrer();
            applyAdConfig();
        }
        scheduleSplashAd();
    }

    public final void scheduleSplashAd() {
        ThreadUtils.runOnUiThreadDelayed(this::showSplashAd, 500);
    }

    private void showSplashAd() {
        // The check is on the controller's splash ad, not on the splashAd field; with none
        // available the user is routed immediately.
        if (AdController.get(this).getSplashAd() != null) {
            AdController.get(this).showSplash(this, splashAd, new SplashCallback(this), "Splash");
        } else {
            routeByAction();
        }
    }

    public final void routeByAction() {
        // A missing extra defaults to 0, the normal launch to MainActivity, and unknown codes just
        // close the splash. Each other known code starts MainActivity first, so the scan or
        // recycle-bin screen opens above it. The scan cases pass true, so ScanMediaActivity calls
        // MainActivity.loadAds() when it exits.
        int action = getIntent().getIntExtra("action_intent", 0);
        switch (action) {
            case 0: {
                MainActivity.start(this, true);
                finish();
                break;
            }
            case 10001: {
                MainActivity.start(this, false);
                ScanMediaActivity.start(this, "photoMedia", true);
                finish();
                break;
            }
            case 20002: {
                MainActivity.start(this, false);
                ScanMediaActivity.start(this, "videoMedia", true);
                finish();
                break;
            }
            case 30003: {
                MainActivity.start(this, false);
                ScanMediaActivity.start(this, "documentMedia", true);
                finish();
                break;
            }
            case 40004: {
                MainActivity.start(this, false);
                RecycleBinActivity.start(this, true);
                finish();
                break;
            }
            default: {
                finish();
                break;
            }
        }
    }

    public final void applyAdConfig() {
        // An empty or missing ad_config leaves PriceConfig untouched.
        String configJson = RemoteConfigHelper.getInstance().getString("ad_config");
        if (!TextUtils.isEmpty(configJson)) PriceConfig.parseAdConfig(configJson);
    }

    // Reads the install referrer once and stores whether the install counts as organic.
    public final void checkReferrer() {
        if (Once.beenDone("referrerStateTag")) return;
        InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only the OK response is handled. Other codes end the connection and leave the tag
                // unset; disconnection does nothing.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    if (client.isReady()) {
                        try {
                            ReferrerDetails response = client.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            String configIso = RemoteConfigHelper.getInstance().getString("iso_config");
                            String userCountry = Prefs.getInstance().getCountryIso();
                            // The country check passes when either side is empty or the configured
                            // ISO text contains the stored country; for example "us,gb" passes
                            // "gb" and fails "fr".
                            boolean isIsoPass = TextUtils.isEmpty(configIso) || TextUtils.isEmpty(userCountry) || configIso.toLowerCase().contains(userCountry);
                            String referrerClientId = AppUtils.getQueryParam(referrerUrl, "utm_medium");
                            boolean isFacebookPass = true;
                            boolean isGoogleCpcPass = true;
                            // A marker counts only while the country check passes: gclid takes
                            // precedence over "not%20set". Either one makes is_organic false and
                            // replaces the utm_medium value reported as the user property;
                            // otherwise is_organic is stored as true.
                            if (referrerUrl.contains("gclid") && isIsoPass) {
                                isGoogleCpcPass = false;
                                referrerClientId = "gclid";
                            } else if (referrerUrl.contains("not%20set") && isIsoPass) {
                                isFacebookPass = false;
                                referrerClientId = "not%20set";
                            }
                            boolean isPass = isFacebookPass && isGoogleCpcPass;
                            Prefs.getInstance().putBoolean("is_organic", isPass);
                            Once.markDone("referrerStateTag");
                            // An empty client id (no utm_medium and no matched marker) is reported
                            // as "organic".
                            Analytics.getInstance().setUserProperty("install_referrer", TextUtils.isEmpty(referrerClientId) ? "organic" : referrerClientId);
                            client.endConnection();
                        } catch (RemoteException e) {
                            client.endConnection();
                            // Clearing the tag lets a later launch retry after a failed read.
                            Once.clearDone("referrerStateTag");
                        }
                    } else {
                        client.endConnection();
                        // OK but not ready: the connection is closed and the whole lookup restarts
                        // with a new client.
                        checkReferrer();
                    }
                } else {
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * With both permissions held, the popup closes and consent starts directly. A grant also runs
     * StartupTask before fetching config, and a denial only dismisses the popup. A splash that is
     * no longer alive asks nothing.
     */
    public final void requestPermissions() {
        if (PermissionHelper.hasStoragePermission(this) && PermissionHelper.hasMediaPermission(this)) {
            popup.dismiss();
            fetchConfig();
        } else {
            if (ActivityUtils.isActivityAlive(this)) {
                PermissionHelper.request(this, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        popup.dismiss();
                        StartupTask.with(SplashActivity.this).start();
                        fetchConfig();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean quick) {
                        dismissPopup();
                    }
                });
            }
        }
    }

    public final void dismissPopup() {
        // Shows the permission popup after a denial unless it is already visible, offering the
        // grant and exit buttons again.
        if (!popup.isShow()) popup.show();
    }

    public final void loadSplashAds() {
        // Called only when consent allows ads; both loads start here and may still be in flight
        // when showSplashAd runs about 3500 ms later.
        splashAd = AdFactory.createSplash(0);
        preloadAd = AdFactory.createInterstitial(0);
        AdController.get(this).loadSplash(splashAd);
        AdController.get(this).loadInterstitial(preloadAd);
    }
}

/*
 * Checks that a paid install referrer reaches the splash screen. A fake store package is
 * registered with Robolectric so that binding to the install referrer service returns a fixed
 * referrer string. The splash activity is then started and its timers are run. The test expects
 * the is_organic preference to be false and the home screen to be the next activity started.
 */
package app.recycle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.example.recycle15.tool.Prefs;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SplashReferrerTest {

    /** A store that answers the install referrer service with the given referrer. */
    private static void installStore(String referrerUrl) {
        // Registers a store package and declares its referrer service with the bind intent filter.
        // Bind requests for that component are then mapped to an in-process stub, so any client
        // that binds with that action receives the stub.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        packages.installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrerUrl);
                        return details;
                    }
                });
    }

    @Test
    public void paidReferrerStoresNonOrganicThenRoutesHome() {
        // Storage and media permissions are granted before launch, so the activity starts with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // A referrer with the cpc medium and a gclid is the paid case, which the test expects to
        // be stored as non-organic.
        installStore("utm_source=google&utm_medium=cpc&gclid=abc");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of main-looper time lets the referrer callback and any splash delay run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // With true as the default, the assertion fails when the key was never written, not only
        // when it was written as organic.
        assertFalse(Prefs.getInstance().getBoolean("is_organic", true));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

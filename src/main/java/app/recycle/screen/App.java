/*
 * Application entry point that keeps a static reference to itself and initialises Once, storage
 * and analytics in every process. Only the main process then runs the startup task, fetches remote
 * config and records the SIM country.
 */
package app.recycle.screen;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.example.recycle15.tool.Prefs;
import com.example.recycle15.tool.RemoteConfigHelper;

import jonathanfinerty.once.Once;

import startup.StartupTask;

import stats.Analytics;

import storage.StorageInit;

public class App extends Application {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Once.initialise(this);
        StorageInit.init(this);
        Analytics.init(this);
        if (ProcessUtils.isMainProcess()) {
            StartupTask.with(this).start();
            RemoteConfigHelper.getInstance().fetch();
            saveSimCountry();
        }
    }

    /**
     * Stores the SIM country ISO, lowercased, under the "sim" preference key. A null or empty ISO
     * leaves any earlier stored value untouched.
     */
    public final void saveSimCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();
        if (!TextUtils.isEmpty(simCountryIso))
            Prefs.getInstance().putString("sim", simCountryIso.toLowerCase());
    }
}

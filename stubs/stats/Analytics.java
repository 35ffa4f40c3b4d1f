// Stand-in for the analytics SDK: writes each event and user property to the log
package stats;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Analytics {
    public static final String TAG = "Analytics";

    public static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance();
    }

    public void logEvent(String category, String action, String label) {
        Log.i(TAG, category + " " + action + " " + label);
    }

    public void logEvent(String name, String value) {
        Log.i(TAG, name + " " + value);
    }

    public void logBundleEvent(String name, Bundle bundle) {
        StringBuilder text = new StringBuilder(name);
        for (String key : bundle.keySet()) {
            text.append(' ').append(key).append('=').append(bundle.get(key));
        }
        Log.i(TAG, text.toString());
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }
}

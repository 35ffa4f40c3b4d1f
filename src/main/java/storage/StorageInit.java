/*
 * Sets up Prefs and points the scan folder at external storage; call before PriceConfig is used.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import com.example.recycle15.tool.Prefs;

import stats.PriceConfig;

public class StorageInit {

    public static void init(Context context) {
        Prefs.init(context);
        PriceConfig.scanTarget = Environment.getExternalStorageDirectory();
    }
}

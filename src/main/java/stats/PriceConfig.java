/*
 * Reads and writes purchase flags, store prices and ad unit ids through the shared Prefs store, so
 * values survive restarts and every caller sees one copy. Each getter falls back to a fixed
 * default (false, "" or 0) when its key was never written, and several methods are plain aliases
 * that read or write the same key. Ad units are merged into one JSON string by parseAdConfig and
 * read back one id at a time by getAdUnit. Prefs must be set up first, as StorageInit.init does,
 * before any method here is called.
 */
package stats;

import com.example.recycle15.tool.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * Purchase state, store prices and ad unit ids, kept in Prefs. The ad config is a JSON object of
 * ad unit id arrays per format, e.g. {"banner":["id0"],"interstitial":["id0","id1","id2"]}.
 */
public class PriceConfig {

    /**
     * The folder the scanner walks, set by StorageInit.
     */
    public static File scanTarget;

    public static boolean isVip() {
        return Prefs.getInstance().getBoolean("is_subscribed", false);
    }

    /**
     * Reads the same key as isVip, so the two can never disagree.
     */
    public static boolean isSubscribed() {
        return isVip();
    }

    public static void setSubscribed(boolean subscribed) {
        Prefs.getInstance().putBoolean("is_subscribed", subscribed);
    }

    /**
     * Writes the same key as setSubscribed.
     */
    public static void setSubsActive(boolean active) {
        setSubscribed(active);
    }

    public static boolean hasUnlimitedRecover() {
        return Prefs.getInstance().getBoolean("unlimited_recover", false);
    }

    public static boolean isUnlimitedRecover() {
        return hasUnlimitedRecover();
    }

    /**
     * Free recovery comes only from the unlimited flag; all three readers share one key.
     */
    public static boolean hasFreeRecover() {
        return hasUnlimitedRecover();
    }

    public static void setUnlimitedRecover(boolean unlimited) {
        Prefs.getInstance().putBoolean("unlimited_recover", unlimited);
    }

    public static String getPrice() {
        return Prefs.getInstance().getString("weekly_price", "");
    }

    public static void setWeeklyPrice(String price) {
        Prefs.getInstance().putString("weekly_price", price);
    }

    /**
     * Millionths of the currency unit, so a 4.99 price is stored as 4990000; 0 until written.
     */
    public static long getWeeklyMicros() {
        return Prefs.getInstance().getLong("weekly_micros", 0L);
    }

    public static void setWeeklyMicros(long micros) {
        Prefs.getInstance().putLong("weekly_micros", micros);
    }

    public static String getOneTimePrice() {
        return Prefs.getInstance().getString("inapp_price", "");
    }

    public static void setInappPrice(String price) {
        Prefs.getInstance().putString("inapp_price", price);
    }

    public static long getInappMicros() {
        return Prefs.getInstance().getLong("inapp_micros", 0L);
    }

    public static void setInappMicros(long micros) {
        Prefs.getInstance().putLong("inapp_micros", micros);
    }

    /**
     * Merges the given per-format arrays into the stored config: a format present in json replaces
     * its stored array whole, and other formats stay. E.g. stored {"banner":["a"]} plus
     * {"interstitial":["b"]} saves both keys. Any parse error, including a format whose value is
     * not an array, skips the write and leaves the old config in place.
     */
    public static void parseAdConfig(String json) {
        try {
            // A config that was never written starts as an empty object.
            JSONObject units = new JSONObject(Prefs.getInstance().getString("ad_config", "{}"));
            JSONObject config = new JSONObject(json);
            for (Iterator<String> it = config.keys(); it.hasNext(); ) {
                String format = it.next();
                units.put(format, config.getJSONArray(format));
            }
            Prefs.getInstance().putString("ad_config", units.toString());
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * The ad unit id of the given format at the given index, or "" when the config has none.
     */
    public static String getAdUnit(String format, int index) {
        try {
            // A missing format gives null from optJSONArray, and an index past the end gives the
            // "" fallback, so callers get "" rather than an exception.
            JSONArray ids = new JSONObject(Prefs.getInstance().getString("ad_config", "{}")).optJSONArray(format);
            return ids == null ? "" : ids.optString(index, "");
        } catch (JSONException e) {
            return "";
        }
    }

    public static void setReservedBytes(long bytes) {
        Prefs.getInstance().putLong("media_scan_size", bytes);
    }

    /**
     * Zeros the stored repair size, progress and completion flag together, and stamps the current
     * wall-clock time as the exit time.
     */
    public static void resetRepairState() {
        Prefs.getInstance().putFloat("repair_doc_size", 0f);
        Prefs.getInstance().putInt("repair_progress", 0);
        Prefs.getInstance().putBoolean("is_repair_completed", false);
        Prefs.getInstance().putLong("exit_app_time", System.currentTimeMillis());
    }
}

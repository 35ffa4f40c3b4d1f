/*
 * Wraps one private SharedPreferences file as a process-wide singleton. init must run before
 * getInstance, which otherwise returns null. Each writer saves one key with apply. Readers take a
 * caller default, or, for the named getters, read a fixed key with a zero, false or empty default.
 */
package com.example.recycle15.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state in one SharedPreferences file. StorageInit.init gives it its context.
 */
public class Prefs {

    public static Prefs instance;
    public final SharedPreferences sp;

    public Prefs(Context context) {
        sp = context.getSharedPreferences("recycle_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the long-lived instance from holding on to an activity.
        instance = new Prefs(context.getApplicationContext());
    }

    public static Prefs getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putDouble(String key, double value) {
        // The double is stored as its raw 64 bits in a long, so reading it back takes
        // Double.longBitsToDouble on getLong with the same key.
        sp.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public float getRepairedSize() {
        return sp.getFloat("repair_doc_size", 0f);
    }

    /**
     * Returns the same value as getRepairedSize; getMediaScanSize and getCountryCode are likewise
     * aliases of the getter just above them.
     */
    public float getRepairDocSize() {
        return getRepairedSize();
    }

    public boolean isRepairStarted() {
        return sp.getBoolean("is_upload", false);
    }

    public boolean isRepairDone() {
        return sp.getBoolean("is_repair_completed", false);
    }

    public long getSizeBytes() {
        return sp.getLong("media_scan_size", 0L);
    }

    public long getMediaScanSize() {
        return getSizeBytes();
    }

    public String getCountryIso() {
        // The country value is stored under the "sim" key and is empty when unset.
        return sp.getString("sim", "");
    }

    public String getCountryCode() {
        return getCountryIso();
    }

    public long getWeekSubsTime() {
        return sp.getLong("week_subs_time", 0L);
    }

    public boolean isLoggedIn() {
        // Reads the is_organic flag.
        return sp.getBoolean("is_organic", false);
    }

    public void setFromScan(boolean fromScan) {
        putBoolean("from_scan", fromScan);
    }

    public boolean isFromScan() {
        return sp.getBoolean("from_scan", false);
    }
}

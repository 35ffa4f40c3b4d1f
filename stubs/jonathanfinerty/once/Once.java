// Stand-in for the Once library: remembers when a tag was last marked done, kept in SharedPreferences.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class Once {

    public static SharedPreferences prefs;

    public static void initialise(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("once_tags", Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return prefs.contains(tag);
    }

    /**
     * True when the tag was marked done within the given span before now.
     */
    public static boolean beenDone(TimeUnit timeUnit, long amount, String tag) {
        if (!prefs.contains(tag)) return false;
        long elapsed = System.currentTimeMillis() - prefs.getLong(tag, 0L);
        return elapsed <= timeUnit.toMillis(amount);
    }

    public static void markDone(String tag) {
        // Keeps only the latest time per tag; Once keeps every time a tag was marked done.
        prefs.edit().putLong(tag, System.currentTimeMillis()).commit();
    }

    public static void clearDone(String tag) {
        prefs.edit().remove(tag).commit();
    }
}

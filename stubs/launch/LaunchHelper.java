// Stand-in for a third-party SDK start-up run by the splash screen
package launch;

import android.app.Activity;
import android.util.Log;

public class LaunchHelper {
    public final Activity activity;

    public LaunchHelper(Activity activity) {
        this.activity = activity;
    }

    public static LaunchHelper of(Activity activity) {
        return new LaunchHelper(activity);
    }

    public void start() {
        Log.i("LaunchHelper", "started for " + activity.getLocalClassName());
    }
}

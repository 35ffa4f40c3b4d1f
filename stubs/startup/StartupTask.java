// Stand-in for a third-party SDK start-up run from the application and after the permission grant
package startup;

import android.content.Context;
import android.util.Log;

public class StartupTask {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    public static StartupTask with(Context context) {
        return new StartupTask(context);
    }

    public void start() {
        Log.i("StartupTask", "started for " + context.getPackageName());
    }
}

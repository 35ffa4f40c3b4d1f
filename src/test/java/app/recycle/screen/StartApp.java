/*
 * Drives the app from its launcher screen the way a device would and prints what a user would see.
 * It starts the splash activity, then runs 40 ticks of 250 ms of main-looper time. On each tick it
 * prints new toasts and dialogs and answers permission-request intents with every permission
 * granted. It prints intents that have no component, and it builds and prints each activity that
 * was started explicitly. Every started activity is kept, so later ticks can read the intents it
 * starts, and at the end each activity that is not finishing is printed again.
 */
package app.recycle.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host as Android would: the launcher activity with the optional
 * -Daction=N extra, Allow tapped on each permission request, the app's timers run, and each
 * started activity followed and printed with its texts. Run: mvn -q test -Dtest=StartApp -Daction=0
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        String action = System.getProperty("action");
        // An empty property is treated like a missing one; a non-numeric value makes parseInt
        // throw and ends the run.
        if (action != null && !action.isEmpty()) launch.putExtra("action_intent", Integer.parseInt(action));
        List<Activity> started = new ArrayList<>();
        started.add(show(Robolectric.buildActivity(SplashActivity.class, launch).setup().get()));
        int toasts = 0, dialogs = 0;
        // 40 ticks of 250 ms give the app ten seconds of simulated time in total.
        for (int tick = 0; tick < 40; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // toasts and dialogs are running counts of what has already been printed, so each
            // toast or dialog is printed only once across ticks.
            for (; toasts < shownToasts.size(); toasts++) {
                View toast = shownToasts.get(toasts).getView();
                System.out.println("== toast: " + ((TextView) toast.findViewById(android.R.id.message)).getText());
            }
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
                System.out.println("== dialog");
                print(ShadowDialog.getShownDialogs().get(dialogs).getWindow().getDecorView());
            }
            // A copy is iterated because activities started during this tick are appended to
            // started inside the loop.
            for (Activity activity : new ArrayList<>(started)) {
                List<Intent> intents = new ArrayList<>();
                // getNextStartedActivity hands out the most recent intent first, so inserting each
                // one at index 0 restores the order in which they were started.
                for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) intents.add(0, next);
                for (Intent next : intents) {
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        System.out.println("  [taps Allow]");
                        String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                        // Every requested permission is reported as granted. The grant is also
                        // recorded on the shadow application, so later permission checks agree
                        // with the result delivered to the activity.
                        int[] results = new int[names.length];
                        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent()
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                        // A permission request is answered in place and is never built as a
                        // screen.
                        continue;
                    }
                    // Intents with no explicit component cannot be built into an activity, so they
                    // are only printed.
                    if (next.getComponent() == null) {
                        System.out.println("== intent " + next);
                        continue;
                    }
                    @SuppressWarnings("unchecked")
                    Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                    started.add(show(Robolectric.buildActivity(type, next).setup().get()));
                }
            }
        }
        // A final idle runs work still queued on the main looper, so that isFinishing reflects any
        // finish calls that were pending.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity activity : started) {
            if (!activity.isFinishing()) {
                System.out.print("Finally: ");
                show(activity);
            }
        }
    }

    static Activity show(Activity activity) {
        // Prints the class name, marks finished activities, then prints the visible text of the
        // activity's window.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView());
        return activity;
    }

    static void print(View view) {
        // An invisible or gone view hides its whole subtree, because the return also skips its
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty text views are printed, one line each, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

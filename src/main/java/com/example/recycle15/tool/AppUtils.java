/*
 * Static helpers that hand work to other apps through intents, read one query-string parameter and
 * draw random numbers.
 */
package com.example.recycle15.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;
import java.util.Random;

import app.recycle.screen.App;

public class AppUtils {

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context comes from App.getInstance() rather than a caller's activity, and starting
        // an activity outside an activity context requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    public static void sendFeedback(Activity activity, String mail) {
        sendEmail(activity, mail);
    }

    /**
     * Returns false when no app can send the mail.
     */
    public static boolean sendEmail(Activity activity, String mail) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto. With none
        // installed, startActivity throws, which is turned into false.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Reads one parameter of a query string such as an install referrer, "" when it is absent.
     */
    public static String getQueryParam(String url, String name) {
        // Without a '?', indexOf gives -1, so the whole string is read as the query, which suits a
        // bare "a=1&b=2". The first matching pair wins, and eq > 0 skips pairs with no name.
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    public static int randomInRange(int min, int max) {
        // Both ends are inclusive: (3, 5) calls nextInt(3), which gives 0 to 2, so the result is 3
        // to 5. A max below min makes the bound non-positive, and nextInt throws.
        return min + new Random().nextInt(max - min + 1);
    }
}

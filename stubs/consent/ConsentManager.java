// Stand-in for the consent form SDK: no form to show here, so consent is gathered at once and ads may be requested
package consent;

import android.app.Activity;
import android.content.Context;

import consentform.ConsentError;

public class ConsentManager {

    public static ConsentManager instance;

    public interface Listener {
        void onConsentGathered(ConsentError error);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, Listener listener) {
        listener.onConsentGathered(null);
    }

    public boolean canRequestAds() {
        return true;
    }
}

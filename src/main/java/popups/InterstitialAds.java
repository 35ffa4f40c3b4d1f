/*
 * Holds one lazily made shared instance. Each of its methods builds a fresh popup for the given
 * activity and shows it through XPopup. It also builds a confirm popup that the caller must show
 * itself, and offers a toast helper.
 */
package popups;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.recycle15.popup.ManageSubsPopup;
import com.example.recycle15.popup.RateBadPopup;
import com.example.recycle15.popup.RatePopup;
import com.example.recycle15.popup.RecoverOneTimePopup;
import com.example.recycle15.popup.RefundPopup;
import com.example.recycle15.popup.RepairPopup;
import com.example.recycle15.popup.RepairUploadCompletedPopup;
import com.example.recycle15.popup.RepairUploadingPopup;
import com.example.recycle15.popup.RepairingPopup;
import com.lxj.xpopup.core.BasePopupView;

import ads.AdController;

import com.lxj.xpopup.XPopup;

/**
 * Opens the app's popups for the screens.
 */
public class InterstitialAds {

    public static InterstitialAds instance;

    /**
     * synchronized so two threads calling first cannot both create an instance.
     */
    public static synchronized InterstitialAds getInstance() {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }

    public final void open(Activity activity, BasePopupView popup) {
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    public void showRefundAd(Activity activity) {
        open(activity, new RefundPopup(activity));
    }

    public void showRateAd(Activity activity, boolean recovered) {
        open(activity, new RatePopup(activity, recovered));
    }

    /**
     * Opens RateBadPopup.
     */
    public void openFeedback(Activity activity) {
        open(activity, new RateBadPopup(activity));
    }

    /**
     * Opens ManageSubsPopup.
     */
    public void show(Activity activity) {
        open(activity, new ManageSubsPopup(activity));
    }

    public void showRepairAd(Activity activity) {
        open(activity, new RepairPopup(activity));
    }

    /**
     * Opens RepairUploadingPopup.
     */
    public void showAd(Activity activity) {
        open(activity, new RepairUploadingPopup(activity));
    }

    /**
     * Opens RepairUploadCompletedPopup.
     */
    public void release(Activity activity) {
        open(activity, new RepairUploadCompletedPopup(activity));
    }

    /**
     * Opens RepairingPopup.
     */
    public void showRepairDoneAd(Activity activity) {
        open(activity, new RepairingPopup(activity));
    }

    /**
     * context builds the popup while activity hosts it; listener and mediaType go to
     * RecoverOneTimePopup.
     */
    public void showUnlock(Context context, Activity activity, AdController.AdListener listener, String mediaType) {
        open(activity, new RecoverOneTimePopup(context, activity, listener, mediaType));
    }

    public BasePopupView buildPermissionPopup(Activity activity, String title, String content, String cancelText,
                                              String confirmText, Runnable onConfirm, Runnable onCancel, int layoutId) {
        // Returned without show(), so the caller displays it; onConfirm and onCancel run on the
        // matching buttons.
        return new XPopup.Builder(activity)
                .asConfirm(title, content, cancelText, confirmText, onConfirm, onCancel, false, layoutId);
    }

    public void showMessage(Activity activity, String message, long millis) {
        // Toast has only two lengths: above 2000 ms gives LENGTH_LONG, so 3000 is long while 2000
        // or 500 is short.
        Toast.makeText(activity, message, millis > 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

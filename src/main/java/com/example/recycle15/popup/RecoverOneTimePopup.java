/*
 * Bottom popup that offers two ways to unlock one recovery: watch a rewarded ad or buy the
 * "recovery_data_price" in-app product. Both buttons share a Once "clickTag" debounce. Ad results
 * are forwarded to the caller's AdController.AdListener and closing the ad dismisses the popup. A
 * purchase registers this popup with BillingUtils; an acknowledged purchase of that product turns
 * on unlimited recovery, posts true on the "unlimited_recover_change" bus key that
 * PhotoPreviewPopup observes, and closes the popup. onDismiss removes the billing listener.
 */
package com.example.recycle15.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRecoverOnetimeBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;

import billing.BillingUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import mediascan.BaseScanFragment;

import ads.AdController;
import ads.AdEvent;

import stats.Analytics;
import stats.PriceConfig;

public class RecoverOneTimePopup extends BottomPopupView implements BillingUtils.PurchaseListener {

    public PopupRecoverOnetimeBinding binding;
    /**
     * context is used to get the AdController and activity to show the ad; the purchase uses
     * getActivity() instead.
     */
    public Context context;
    public final Activity activity;
    /**
     * May be null; the ad callbacks check before forwarding.
     */
    public AdController.AdListener listener;
    public String mediaType;

    public RecoverOneTimePopup(@NonNull Context context, Activity activity, AdController.AdListener listener, String mediaType) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.mediaType = mediaType;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binding = PopupRecoverOnetimeBinding.bind(getPopupImplView());

        bindClickListeners();

        // The one-time price from PriceConfig is formatted into the price text.
        binding.tvPrice.setText(StringUtils.getString(R.string.tv_one_time_payment, PriceConfig.getOneTimePrice()));

        bindMediaTypeText();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Removes the billing listener on close so acknowledgements no longer reach a dismissed
        // popup.
        BillingUtils.getInstance().clearListener();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recover_onetime;
    }

    private void onWatchAdClick(View v) {
        // Ignores the tap if either button marked "clickTag" within the last 300 ms.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 300, "clickTag")) {
            return;
        }
        Once.markDone("clickTag");

        showRewardAd();
    }

    private void onPurchaseClick(View v) {
        // Uses a 500 ms window on the same tag: a watch-ad tap at 0 ms followed by a purchase tap
        // at 400 ms is dropped.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 500, "clickTag")) {
            return;
        }
        Once.markDone("clickTag");

        Analytics.getInstance().logEvent("Billing_Evevt", "UnlimitedRecoverPull", mediaType);
        BillingUtils.getInstance().launchPurchase(getActivity(), "recovery_data_price", "inapp");
        // The listener is set after the purchase flow is launched, and later replaced or cleared
        // in onDismiss.
        BillingUtils.getInstance().setListener(this);
    }

    public final void bindClickListeners() {
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);
        binding.btnPurchase.setOnClickListener(this::onPurchaseClick);
    }

    public final void bindMediaTypeText() {
        // A null mediaType throws here; any other unmatched value leaves the tip text as the
        // layout sets it.
        switch (mediaType) {
            case "videoMedia" -> binding.tvWatchAdTip.setText(StringUtils.getString(R.string.tv_watch_ad_to_rec_video));
            case "photoMedia" -> binding.tvWatchAdTip.setText(StringUtils.getString(R.string.tv_watch_ad_to_rec_picture));
            case "documentMedia" -> binding.tvWatchAdTip.setText(StringUtils.getString(R.string.tv_watch_ad_to_rec_document));
        }
    }

    public final void showRewardAd() {
        // Shows the ad only when one is loaded for the top slot; otherwise a no-ad toast appears
        // and the popup stays open.
        if (AdController.getInstance(context).getAd(BaseScanFragment.topAdSlot) != null) {
            AdController.getInstance(context).showAd(activity, BaseScanFragment.topAdSlot
                    , new AdController.AdListener() {
                        @Override
                        public void onAdEvent(AdEvent adEvent) {
                            if (listener != null) {
                                listener.onAdEvent(adEvent);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // Forward first, then close this popup, so the caller sees the close
                            // before dismissal.
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                            dismiss();
                        }
                    }
                    , "RecoverOneTime");
        }
        else{
            ToastUtils.showShort(StringUtils.getString(R.string.tv_no_ad));
        }
    }

    @Override
    public void onPurchaseError(String error) {

    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        List<String> products = purchase.getProducts();
        for (String p : products) {
            // Only the recovery product counts; the loop stops at the first match, so the flag and
            // bus post happen once per purchase.
            if (TextUtils.equals(p, "recovery_data_price")) {
                PriceConfig.setUnlimitedRecover(true);
                LiveEventBus.get("unlimited_recover_change", Boolean.class).post(true);
                dismiss();
                break;
            }
        }
    }

}

/*
 * Centered popup that explains subscription management and offers two actions. onCreate binds the
 * inflated view, fills the title and body from string resources, then wires the two buttons. One
 * button opens the Play Store subscriptions page for a product id chosen by the current
 * subscription state; the other opens SubsOneActivity; both close the popup afterwards.
 */
package com.example.recycle15.popup;

import app.recycle.screen.SubsOneActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupManageSubsBinding;
import com.lxj.xpopup.core.CenterPopupView;

import stats.PriceConfig;

/**
 * Subscription management info popup.
 */
public class ManageSubsPopup extends CenterPopupView {
    /**
     * Assigned in onCreate(), so it is null until then.
     */
    public PopupManageSubsBinding binding;

    public ManageSubsPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // binding must be set before the two calls below, which dereference it.
        binding = PopupManageSubsBinding.bind(getPopupImplView());
        bindTexts();
        bindClickListeners();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_manage_subs;
    }

    public final void bindClickListeners() {
        // btnManage runs onSubscribeClick and btnSubscribe runs onSupportClick.
        binding.btnManage.setOnClickListener(this::onSubscribeClick);
        binding.btnSubscribe.setOnClickListener(this::onSupportClick);
    }

    public final void bindTexts() {
        binding.tvTitle.setText(StringUtils.getString(R.string.title_manage_subs));
        binding.tvContent.setText(StringUtils.getString(R.string.content_manage_subs));
    }

    private void onSubscribeClick(View v) {
        if (PriceConfig.isSubscribed()) {
            // A subscribed user gets the "3_free_weekly_pay" product id in the link; anyone else
            // gets "noSubs".
            openSubscriptions(getActivity(), "3_free_weekly_pay");
        } else {
            openSubscriptions(getActivity(), "noSubs");
        }
        dismiss();
    }

    /**
     * Open Play Store subscription management page.
     */
    public static void openSubscriptions(
            Context context, String sku) {
        // The product id is concatenated into the query string as given; the package parameter is
        // fixed.
        Uri uri =
                Uri.parse(
                        "https://play.google.com/store/account/subscriptions?sku="
                                + sku
                                + "&package=com.example.app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Play Store app means startActivity throws
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    private void onSupportClick(View v) {
        // The true flag is passed straight to SubsOneActivity.start.
        SubsOneActivity.start(getActivity(),true);
        dismiss();
    }
}

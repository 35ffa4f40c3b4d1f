/*
 * Settings screen that shows a fixed version label and handles three taps: sending feedback by
 * mail, sharing the app, and a subscription entry. That entry opens subscription management for
 * subscribers and shows an interstitial for everyone else. Back simply finishes.
 */
package app.recycle.screen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivitySettingBinding;
import com.example.recycle15.popup.ManageSubsPopup;
import com.example.recycle15.tool.AppUtils;

import popups.InterstitialAds;

import stats.PriceConfig;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        binding.tvVersion.setText("1.0.6");
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.clFeedback.setOnClickListener(this);
        binding.clShare.setOnClickListener(this);
        binding.tvUnsubscribe.setOnClickListener(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the three views given this listener in onCreate reach here; any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.clFeedback: {
                String mailAddress = "feedback@mail.example";
                AppUtils.sendFeedback(this, mailAddress);
                break;
            }
            case R.id.clShare: {
                AppUtils.shareApp(this);
                break;
            }
            case R.id.tvUnsubscribe: {
                // Subscribers are sent to manage the 3_free_weekly_pay subscription;
                // non-subscribers get an interstitial instead of any unsubscribe flow.
                if (PriceConfig.isSubscribed()) {
                    ManageSubsPopup.openSubscriptions(this, "3_free_weekly_pay");
                } else {
                    InterstitialAds.getInstance().show(this);
                }
                break;
            }
        }
    }
}

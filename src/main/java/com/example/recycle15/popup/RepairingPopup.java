/*
 * Shows repair progress read from Prefs. The total comes from the stored media scan size and the
 * done amount from the stored repair doc size. The done amount grows only through
 * addRepairDocSize: by 50 after a rewarded ad, or by 500 for a VIP user. Both kinds of speed-up
 * are capped per calendar day by counters kept in Prefs. A local BC_UPDATE_REPAIR broadcast
 * redraws the view while the popup is open, and reaching the total switches to the success view.
 * The receiver registered in onCreate is unregistered in onDismiss.
 */
package com.example.recycle15.popup;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.PopupRepairingBinding;
import com.example.recycle15.tool.Prefs;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import stats.PriceConfig;

public class RepairingPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * This key stores the time written on the last daily reset; only its calendar day is compared.
     */
    public final static String KEY_REPAIR_CLICK_TIME = "repair_click_time";
    public final static String KEY_DAILY_SPEED_COUNT = "dailySpeedCount";
    /**
     * This is the daily limit for ad-based speed-ups; onClick checks it, and preloadAd skips
     * loading once it is reached.
     */
    public final static int MAX_DAILY_SPEED = 10;
    public final static String KEY_DAILY_VIP_SPEED_COUNT = "dailyVipSpeedCount";
    public final static int MAX_DAILY_VIP_SPEED = 1;

    public Context hostContext;

    public RepairingPopup(@NonNull Context context) {
        super(context);
        hostContext = context;
    }

    public PopupRepairingBinding binding;

    /**
     * The total is in MB when the scan size is above 1 MiB and in KB otherwise, as chosen by
     * refreshProgressView.
     */
    public float repairSizeKb;

    public AdEvent adRequest;

    /**
     * Both counters are read by loadDailyCounters and written to memory and Prefs after each
     * granted speed-up.
     */
    public int speedCountToday = 0;
    public int vipSpeedCountToday = 0;

    public LocalBroadcastManager localBroadcastManager;

    public long lastClickTime;

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("BC_UPDATE_REPAIR")) {
                refreshProgressView();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupRepairingBinding.bind(getPopupImplView());
        adRequest = AdFactory.create(0);
        // This call needs binding, so it follows bind. It can show the success view at once if the
        // stored progress already reaches the total.
        refreshProgressView();
        bindClicks();
        loadDailyCounters();
        preloadAd();
        registerUpdateReceiver();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_repairing;
    }

    public final void checkCompletion(float total, float progress) {
        if (progress >= total) {
            // Guests first see a 2-second message through InterstitialAds, and the success view is
            // delayed by the same 2000 ms; logged-in users see it at once.
            if (!Prefs.getInstance().isLoggedIn()){
                InterstitialAds.getInstance().showMessage(getActivity(), StringUtils.getString(R.string.msg_integrate_fragment), 2000L);
                ThreadUtils.runOnUiThreadDelayed(this::showRepairSuccess, 2000L);
                return;
            }

            showRepairSuccess();
        }
    }

    @SuppressLint("SimpleDateFormat")
    public final void loadDailyCounters() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Defaulting to now makes a first run count as today, so no reset happens and the counters
        // read 0.
        lastClickTime = Prefs.getInstance().getLong(KEY_REPAIR_CLICK_TIME, System.currentTimeMillis());
        Date now = new Date(System.currentTimeMillis());
        Date lastClick = new Date(lastClickTime);
        String today = sdf.format(now);
        String lastClickDay = sdf.format(lastClick);
        // The formatted day strings use the default time zone, so counters reset after local
        // midnight. A stored time from any earlier day formats differently, which zeroes both
        // counters and stores the current time.
        if (!today.equals(lastClickDay)) {
            Prefs.getInstance().putLong(KEY_REPAIR_CLICK_TIME, System.currentTimeMillis());
            Prefs.getInstance().putInt(KEY_DAILY_SPEED_COUNT, 0);
            Prefs.getInstance().putInt(KEY_DAILY_VIP_SPEED_COUNT, 0);
        }
        speedCountToday = Prefs.getInstance().getInt(KEY_DAILY_SPEED_COUNT, 0);
        vipSpeedCountToday = Prefs.getInstance().getInt(KEY_DAILY_VIP_SPEED_COUNT, 0);
    }

    public final void bindClicks() {
        binding.btnAccelerate.setOnClickListener(this);
        binding.btnNoThanks.setOnClickListener(this);
        binding.btnIKnow.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshProgressView() {
        long scanSize = Prefs.getInstance().getMediaScanSize();
        float progress = Prefs.getInstance().getRepairDocSize();
        String unit;
        NumberFormat formatter = new DecimalFormat("##0.00");
        // For example, 3,145,728 bytes gives 3.00 MB, and then the 1024 minimum raises it to
        // 1027.00 MB. A value of 512,000 bytes gives 500 KB, which becomes 1524 KB.
        if (scanSize > 1048576L) {
            unit = "MB";
            repairSizeKb = scanSize / 1048576f;
        } else {
            unit = "KB";
            repairSizeKb = scanSize / 1024f;
        }
        // Keep the displayed total at no less than 1024
        if (repairSizeKb < 1024f)
            repairSizeKb += 1024f;

        // Clamping keeps the text at or below the total and the percent at or below 100. A clamped
        // value equals the total, which triggers completion.
        if (progress >= repairSizeKb) progress = repairSizeKb;
        binding.tvSize.setText(formatter.format(progress) + unit);
        binding.tvRecovered.setText(StringUtils.getString(R.string.msg_s_recovered, formatter.format(progress) + unit));

        updateProgressPercent(repairSizeKb, progress);
        checkCompletion(repairSizeKb, progress);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One shared tag gives all three buttons a single 500 ms debounce, so a second tap inside
        // that window is dropped.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 500L, "clickTag")) return;
        Once.markDone("clickTag");
        int id = v.getId();
        switch (id) {
            case R.id.btnAccelerate:
                // Non-VIP speed-ups count only when the rewarded-ad callback fires; VIP speed-ups
                // apply at once and use their own counter.
                if (!PriceConfig.isVip()) {
                    if (speedCountToday >= MAX_DAILY_SPEED) {
                        ToastUtils.showLong(StringUtils.getString(R.string.msg_speed_repair_limit));
                    } else {
                        showRewardAd();
                    }
                } else {
                    if (vipSpeedCountToday >= MAX_DAILY_VIP_SPEED) {
                        ToastUtils.showLong(StringUtils.getString(R.string.msg_speed_repair_limit));
                    } else {
                        // The view is not redrawn here; the new amount appears on the next
                        // refreshProgressView call, such as one caused by a BC_UPDATE_REPAIR
                        // broadcast.
                        addRepairDocSize(500f);
                        ToastUtils.showLong(StringUtils.getString(R.string.msg_speed_repair_success));
                        vipSpeedCountToday++;
                        Prefs.getInstance().putInt(KEY_DAILY_VIP_SPEED_COUNT, vipSpeedCountToday);
                    }
                }
                break;
            case R.id.btnNoThanks:
            case R.id.btnIKnow:
                dismiss();
                break;
        }
    }

    public final void preloadAd() {
        // This check reads speedCountToday, so loadDailyCounters must run first, as it does in
        // onCreate.
        if (!Prefs.getInstance().isLoggedIn() && speedCountToday < MAX_DAILY_SPEED) {
            AdController.getInstance(hostContext).preload(adRequest);
        }
    }

    public final void registerUpdateReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("BC_UPDATE_REPAIR");
        localBroadcastManager.registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // This call relies on onCreate having set localBroadcastManager in registerUpdateReceiver.
        localBroadcastManager.unregisterReceiver(updateReceiver);
    }


    public final void showRepairSuccess() {
        // The progress texts are hidden and btnIKnow is shown; btnIKnow dismisses the popup
        // through onClick.
        binding.tvTip.setVisibility(GONE);
        binding.tvRecovered.setVisibility(GONE);
        binding.tvHint.setVisibility(GONE);
        binding.tvProgress.setVisibility(GONE);
        binding.tvSize.setVisibility(GONE);
        binding.btnIKnow.setVisibility(View.VISIBLE);

        binding.tvSuccess.setText(StringUtils.getString(R.string.content_repair_success));

        Prefs.getInstance().putBoolean("is_repair_completed", true);
    }

    public final void showRewardAd() {
        // When no loaded ad is available, only a toast appears and no speed-up is counted.
        if (AdController.getInstance(hostContext).getAd(adRequest) == null) {
            ToastUtils.showShort(StringUtils.getString(R.string.tv_no_ad));
        } else {
            AdController.getInstance(hostContext).show(getActivity(),
                    adRequest,
                    new AdController.AdListener() {
                        @Override
                        public void onAdRewarded(AdEvent ad) {
                            // The reward adds 50 and raises the persisted daily counter. Closing
                            // without a reward changes nothing, because onAdClosed is empty.
                            addRepairDocSize(50f);
                            ToastUtils.showLong(StringUtils.getString(R.string.msg_speed_repair_success));
                            speedCountToday++;
                            Prefs.getInstance().putInt(KEY_DAILY_SPEED_COUNT, speedCountToday);
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    }, "Repair_speed"
            );
        }
    }

    public final void updateProgressPercent(float total, float progress) {
        // The cast truncates the result; for example, 700 of 1024 gives 68. The total from
        // refreshProgressView is at least 1024, so it is never zero here.
        int percent = (int) ((progress / total) * 100);
        Prefs.getInstance().putInt("repair_progress", percent);
    }

    public final void addRepairDocSize(float sizeKb) {
        // This read-add-write has no upper limit; progress is clamped to the total only when it is
        // displayed.
        float progress = Prefs.getInstance().getRepairDocSize();
        progress += sizeKb;
        Prefs.getInstance().putFloat("repair_doc_size", progress);
    }
}

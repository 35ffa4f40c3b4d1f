/*
 * Home screen that sends taps to the scan, recycle bin, refund, repair, personal and app-link
 * actions, and runs a timed repair progress kept in Prefs. Static fields hold the current binding,
 * instance and ad objects so static callers such as loadAds, invoked from other screens, can reach
 * the live screen. scheduleRepair first credits the minutes since the last exit, then repairStep
 * reposts itself every 3 s and broadcasts BC_UPDATE_REPAIR each time until applyRepairIfDone
 * reports completion. A local BC_START_REPAIR broadcast starts that loop, and onDestroy stops it
 * and records the exit time.
 */
package app.recycle.screen;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivityMainBinding;
import com.example.recycle15.tool.PermissionHelper;
import com.example.recycle15.tool.Prefs;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import stats.Analytics;
import stats.PriceConfig;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    public static ActivityMainBinding binding;
    /**
     * Read by showSubsIfNeeded; when false, the subscription screen is not launched on create,
     * even for non-VIP users.
     */
    public static boolean adEnabled=true;
    public static MainActivity instance;
    public static AdEvent bannerAd;
    public static AdEvent popupAd;
    public LocalBroadcastManager broadcastManager;
    /**
     * Active only between registerRepairReceiver and onDestroy; a BC_START_REPAIR broadcast starts
     * or restarts the repair loop.
     */
    public final BroadcastReceiver repairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 在这里处理接收到的广播
            if(intent.getAction().equals("BC_START_REPAIR")){
                scheduleRepairFor(MainActivity.this);
            }
        }
    };

    public final Handler handler = new Handler();
    public Runnable pendingRepair =null;
    public static void start(Context context,boolean adEnabled) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // Assigned after startActivity returns, and the new activity's onCreate runs later on the
        // main thread, so showSubsIfNeeded still sees this value.
        MainActivity.adEnabled=adEnabled;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        instance = this;

        bindClickListeners();
        showSubsIfNeeded(true);
        startRepairIfNeeded();
        observeSubsChange();
    }
    /**
     * One repair tick adds docSize/20/4320 to the stored amount; docSize 2048 adds 2048/20/4320 ≈
     * 0.0237 per tick. Once the sum reaches docSize it stops without reposting. Otherwise it
     * broadcasts an update, saves the new amount and the current time, and posts itself again
     * after 3 s.
     */
    private void repairStep(float docSize) {
        float repairedSize = Prefs.getInstance().getRepairedSize();

        float newRepairedSize = (repairedSize + ((docSize / 20f) / 4320f));
        if (applyRepairIfDone(docSize, newRepairedSize)) return;

        Intent intent = new Intent("BC_UPDATE_REPAIR");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Prefs.getInstance().putFloat("repair_doc_size", newRepairedSize);
        // Saving the time on every tick lets calcRepairedSize count the minutes away from the last
        // tick even if onDestroy is not reached.
        Prefs.getInstance().putLong("exit_app_time",System.currentTimeMillis());
        handler.postDelayed(pendingRepair, 3000);
    }
    /**
     * Handles subs_change; only a true value reloads the ads, and false is ignored.
     */
    public static void onSubsChanged(Boolean subscribed) {
        if(subscribed){
            loadAds();
        }

    }

    /**
     * Runs after the recycle bin ad. Setting fromScan makes RecycleBinActivity.handleBack finish
     * without trying its own back ad.
     */
    private void openRecycleBinAfterAd(AdEvent event) {
        Prefs.getInstance().setFromScan(true);
        Intent intent = new Intent(instance, RecycleBinActivity.class);
        startActivity(intent);


    }
    /**
     * The retry from the permission popup only re-runs the permission request; unlike onGranted,
     * it does not re-click the view.
     */
    private void retryClickAfterPermission(View v) {
        checkStoragePermission(v);
    }
    public static void onPermissionDenied() {
    }

    /**
     * New ad objects are created on every call, even when no MainActivity exists. The banner and
     * the interstitial preload need the instance, so they are skipped while instance is null.
     */
    public static void loadAds() {
        bannerAd = AdFactory.createBannerAd(0);
        popupAd = AdFactory.createInterstitialAd(2);
        if (instance == null) return;
        AdController.get(instance).showBanner(instance, binding.adContainer,bannerAd,"main");
        binding.adContainer.setVisibility(View.VISIBLE);
        AdController.get(instance).preloadAd(popupAd);
    }

    /**
     * Returns true once the new amount reaches docSize. It clamps the stored amount to docSize,
     * sets progress to 100 and sends a final update broadcast, so callers stop scheduling.
     */
    public final boolean applyRepairIfDone(float docSize, float newRepairedSize) {
        if (newRepairedSize >= docSize) {
            Prefs.getInstance().putFloat("repair_doc_size", docSize);
            Prefs.getInstance().putInt("repair_progress", 100);
            Intent intent = new Intent("BC_UPDATE_REPAIR");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return true;
        }
        return false;
    }
    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request,
     * returns false and the caller's action is dropped. On grant, only the three scan buttons are
     * clicked again; on denial, the permission popup is shown for the same view.
     */
    public final boolean checkStoragePermission(View v) {
        if (!PermissionHelper.isGranted(this)) {
            PermissionHelper.request(this, new PermissionHelper.Callback() {
                @Override
                public void onGranted(List<String> granted) {

                    if (v.getId() == R.id.ivScanPhoto||v.getId() == R.id.ivScanVideo||v.getId() == R.id.ivScanDocument) {
                        v.performClick();
                    }
                }

                @Override
                public void onDenied(List<String> denied, boolean doNotAskAgain) {
                    showPermissionPopupFor(MainActivity.this,v);
                }
            });
            return false;
        }
        return true;
    }
    /**
     * Returns false only when it launches the subscription screen, which happens for non-VIP users
     * while adEnabled is true. onCreate ignores the result.
     */
    public final boolean showSubsIfNeeded(boolean needCheck) {
        if(!PriceConfig.isVip()&&adEnabled){
            SubsOneActivity.start(this,needCheck);
            return false;
        }
        return true;
    }


    // 按离开后的分钟数累计已修复的大小
    public final float calcRepairedSize(float docSize) {
        // With no stored exit time the default is now, so no minutes are credited.
        long exitTime= Prefs.getInstance().getLong("exit_app_time",System.currentTimeMillis());
        // Integer division gives whole minutes: 150 000 ms away gives 2, so 2 × docSize/20/4320 is
        // added to the stored amount.
        long timeDifference = ((System.currentTimeMillis() - exitTime)/1000/60);
        float repairedSize=timeDifference*(docSize/20f/4320f);
        repairedSize= Prefs.getInstance().getRepairedSize()+repairedSize;
        return repairedSize;
    }
    /**
     * Does nothing once the repair is done. Byte counts above 1 MiB become MiB and smaller ones
     * KiB, and any result below 1024 gets 1024 added. For example, 5 MiB gives 5 and then 1029,
     * and 512 000 bytes gives 500 and then 1524.
     */
    public final void scheduleRepair() {
        if (Prefs.getInstance().isRepairDone()) return;
        long sizeBytes = Prefs.getInstance().getSizeBytes();
        float docSize = 0f;

        if (sizeBytes > (1024 * 1024)) {//大于1M 按M统计
            docSize = sizeBytes / (1024.0f * 1024.0f);

        }else{
            docSize = sizeBytes / 1024.0f;

        }
        if(docSize<1024f){//文件最小按1024M修复
            docSize=docSize+1024f;
        }
        // Credits the time away first; if that alone completes the repair, no tick is scheduled.
        float newRepairedSize=calcRepairedSize(docSize);
        if (applyRepairIfDone(docSize, newRepairedSize)) return;

        // Stores the credited amount under repair_doc_size, the key repairStep later writes its
        // running total to.
        Prefs.getInstance().putFloat("repair_doc_size", calcRepairedSize(docSize));
        float finalDocSize = docSize;
        pendingRepair = () -> repairStep(finalDocSize);
        // post runs the first tick on the next main-loop pass, not after 3 s.
        handler.post(pendingRepair);
    }
    public final void observeSubsChange() {
        LiveEventBus.get("subs_change", Boolean.class)
                .observe(this, MainActivity::onSubsChanged);
    }
    public final void bindClickListeners() {
        binding.ivScanPhoto.setOnClickListener(this);
        binding.ivScanVideo.setOnClickListener(this);
        binding.ivScanDocument.setOnClickListener(this);
        binding.ivRecycleBin.setOnClickListener(this);
        binding.ivMe.setOnClickListener(this);
        binding.ivApplication.setOnClickListener(this);
        binding.ivRefund.setOnClickListener(this);
        binding.ivRepair.setOnClickListener(this);
    }
    /**
     * Resumes a repair that was started but not finished. The receiver is registered either way,
     * so a later BC_START_REPAIR can begin one.
     */
    public final void startRepairIfNeeded() {
        if (Prefs.getInstance().isRepairStarted() && !Prefs.getInstance().isRepairDone()) {
            scheduleRepair();
        }
        registerRepairReceiver();
    }
    public final void registerRepairReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BC_START_REPAIR");
        broadcastManager.registerReceiver(repairReceiver, intentFilter);
    }

    public static void showPermissionPopupFor(MainActivity  activity ,View v) {
        activity.showPermissionPopup(v);
    }

    public static void scheduleRepairFor(MainActivity activity) {
        activity.scheduleRepair();
    }

    public final void showPermissionPopup(View v) {

        InterstitialAds.getInstance().buildPermissionPopup(this,
                StringUtils.getString(R.string.title_storage_permission),
                StringUtils.getString(R.string.content_storage_permission),
                StringUtils.getString(R.string.tv_exit),
                getString(R.string.tv_grant),
                () -> retryClickAfterPermission(v),
                () -> onPermissionDenied(),
                R.layout.popup_access
        ).show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Taps within 500 ms of the last marked click are ignored, and markDone restarts that
        // window.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 500, "clickTag")) return;


        Once.markDone("clickTag");

        // Without storage permission every button stops here, not only the scan buttons.
        if (!checkStoragePermission(v)) return;
        int id = v.getId();

        if (id == R.id.ivScanDocument) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","ScanDocument");
            ScanMediaActivity.start(this, "documentMedia",false);
        } else if (id == R.id.ivScanPhoto) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","ScanImage");
            ScanMediaActivity.start(this, "photoMedia",false);
        } else if (id == R.id.ivScanVideo) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","ScanVideo");
            ScanMediaActivity.start(this, "videoMedia",false);
        } else if (id == R.id.ivRefund) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","QuickRefund");
            // Non-VIP users get a toast and the subscription screen instead of the refund ad.
            if (!PriceConfig.isVip()) {
                com.blankj.utilcode.util.ToastUtils.showShort(StringUtils.getString(R.string.msg_not_vip));
                SubsOneActivity.start(this,false);
                return;
            }
            InterstitialAds.getInstance().showRefundAd(this);
        } else if (id == R.id.ivRepair) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","Repair");
            if(!Prefs.getInstance().isRepairStarted()){
                InterstitialAds.getInstance().showRepairAd(this);
            }else {
                InterstitialAds.getInstance().showRepairDoneAd(this);
            }

        } else if (id == R.id.ivMe) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","PersonalPage");
            startActivity(new Intent(this, PersonalActivity.class));
        } else if (id == R.id.ivRecycleBin) {
            Analytics.getInstance().logEvent("ClickEvevt","MainPage","Recycle bin");
            // A false result means no ad was shown, so the bin opens directly. Otherwise opening
            // is left to openRecycleBinAfterAd, the callback passed here.
            if(!AdController.get(instance).tryShowAd(instance,popupAd,this::openRecycleBinAfterAd,"enter_recycle_bin")){
                Intent intent = new Intent(instance, RecycleBinActivity.class);
                startActivity(intent);
            }

        } else if (id == R.id.ivApplication) {

            Analytics.getInstance().logEvent("ClickEvevt","MainPage","Free App");
            com.example.recycle15.tool.AppUtils.openUrl("https://play.google.com/store/apps/details?id=com.example.featured");
        }


    }

    @Override
    public void onDestroy() {
        if(broadcastManager!=null){
            broadcastManager.unregisterReceiver(repairReceiver);
        }
        // Removing all callbacks stops the repair loop. The exit time saved next is what
        // calcRepairedSize credits on the next start.
        handler.removeCallbacksAndMessages(null);
        Prefs.getInstance().putLong("exit_app_time",System.currentTimeMillis());
        super.onDestroy();
    }
}

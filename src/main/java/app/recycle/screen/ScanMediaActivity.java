/*
 * start() records the media type, and whether leaving should reload the main screen's ads, in
 * static fields. onCreate reads those fields to set the title and attach the matching scan
 * fragment. onCreate also preloads an interstitial and opens the progress dialog with a native ad.
 * Scan callbacks are posted to the UI thread before they touch views, either to refresh the count
 * or to close the dialog. Leaving goes through handleBack, which finishes either directly or after
 * the interstitial.
 */
package app.recycle.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivityScanMediaBinding;

import helper.CustomDialog;
import util.MediaScanner;

import mediascan.BaseScanFragment;
import mediascan.DocumentScanFragment;
import mediascan.PhotoScanFragment;
import mediascan.VideoScanFragment;

import widget.NativeAdBinding;

/**
 * Runs one media scan, chosen by the static mediaType, under a progress dialog, and receives scan
 * updates through ItemActionListener.
 */
public class ScanMediaActivity extends BaseActivity implements BaseScanFragment.ItemActionListener {

    public static final String SCAN_TYPE_KEY = "scanType";
    /**
     * Static, so it outlives this activity and keeps the last requested type; a null type passed
     * to start() leaves the previous value. Any value other than photoMedia, videoMedia or
     * documentMedia gives no title and no fragment.
     */
    public static String mediaType = "";
    /**
     * Set on every start() call; when true, each exit path calls MainActivity.loadAds() before
     * finishing.
     */
    public static boolean finishToMain = false;
    public ActivityScanMediaBinding binding;
    public CustomDialog progressDialog;
    public AdEvent scanAd;
    /**
     * Looked up from the dialog in showScanDialog, so updateScanCount relies on the dialog having
     * been shown first.
     */
    public TextView scanCountView;

    /**
     * The static fields are written after startActivity returns; the new activity reads them later
     * in its own onCreate.
     */
    public static void start(Context context, String type, boolean finishToMain_) {
        Intent intent = new Intent(context, ScanMediaActivity.class);
        context.startActivity(intent);
        if (type != null) {
            mediaType = type;
        }
        finishToMain = finishToMain_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        showScanTitle();
        addScanFragment();
        loadScanAd();
        showScanDialog();
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    /**
     * Passed to showInterstitial as the after-ad callback; the AdEvent argument is not used.
     */
    private void exitScan(AdEvent adEvent) {
        if (finishToMain) MainActivity.loadAds();
        finish();
    }

    private void onScanComplete() {
        progressDialog.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.tv_scan_complete));
    }

    private void onBackClick(View v) {
        handleBack();
    }

    @SuppressLint("SetTextI18n")
    private void updateScanCount(int count) {
        // The count is shown followed by a space, so 12 becomes "12 ".
        scanCountView.setText(count + " ");
    }

    /**
     * Each case wires the fragment's callback to this screen before showing it. It then registers
     * the fragment with MediaScanner, whose isScanning() gates back navigation.
     */
    public final void addScanFragment() {
        switch (mediaType) {
            case "photoMedia": {
                PhotoScanFragment scanFragment = PhotoScanFragment.newInstance();
                scanFragment.setCallback(this);
                showFragment(R.id.flScanContainer, scanFragment);
                MediaScanner.getInstance().register(scanFragment);
                break;
            }
            case "videoMedia": {
                VideoScanFragment scanFragment = VideoScanFragment.newInstance();
                scanFragment.setCallback(this);
                showFragment(R.id.flScanContainer, scanFragment);
                MediaScanner.getInstance().register(scanFragment);
                break;
            }
            case "documentMedia": {
                DocumentScanFragment scanFragment = DocumentScanFragment.newInstance();
                scanFragment.setCallback(this);
                showFragment(R.id.flScanContainer, scanFragment);
                MediaScanner.getInstance().register(scanFragment);
                break;
            }
            default:
                break;
        }
    }

    public final void loadScanAd() {
        // Loaded here so it can be ready when the user presses back; handleBack shows this same
        // AdEvent.
        scanAd = AdFactory.createInterstitial(0);
        AdController.get(this).loadInterstitial(scanAd);
    }

    public final void showScanTitle() {
        switch (mediaType) {
            case "photoMedia":
                binding.tvTitle.setText(StringUtils.getString(R.string.tv_scanned_photo));
                break;
            case "videoMedia":
                binding.tvTitle.setText(StringUtils.getString(R.string.tv_scanned_video));
                break;
            case "documentMedia":
                binding.tvTitle.setText(StringUtils.getString(R.string.tv_scanned_document));
                break;
            default:
                break;
        }
    }

    public final void showScanDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The dialog is built once per activity instance and reused, while show() still runs on
        // every call. Back can cancel it, but a touch outside cannot.
        if (progressDialog == null) {
            progressDialog = builder
                    .setLayout(R.layout.popup_scanning)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setWidth(480)
                    .setHeight(350)
                    .build();
        }
        progressDialog.show();
        // Views are looked up only after show(), and the native ad goes into the dialog's
        // scan_progress_native slot under the "scanning" tag.
        scanCountView = progressDialog.findViewById(R.id.tvScanCount);
        NativeAdBinding scanAdLayout = progressDialog.findViewById(R.id.scan_progress_native);
        AdController.get(this).showNative(this, scanAdLayout, AdFactory.createNative(0), "scanning");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onScanProgress(int count) {
        ThreadUtils.runOnUiThread(() -> updateScanCount(count));
    }

    @Override
    public void onScanFinished(int count) {
        // The final count is ignored; completion only dismisses the dialog and shows a toast.
        ThreadUtils.runOnUiThread(this::onScanComplete);
    }

    // Leaving is blocked while a scan runs; otherwise an interstitial may be shown before closing.
    @Override
    public void handleBack() {
        if (MediaScanner.getInstance().isScanning()) {
            ToastUtils.showShort(StringUtils.getString(R.string.tv_scanning));
            return;
        }
        // A true result means the ad takes over and exitScan finishes afterwards. A false result
        // means no ad was shown, so the same exit runs here.
        boolean interceptBackPress = AdController.get(this).showInterstitial(this, scanAd, this::exitScan, "ScanPage_back");
        if (!interceptBackPress) {
            if (finishToMain) MainActivity.loadAds();
            finish();
        }
    }
}

/*
 * Shows one scanned file's name, date, extension and size, and leads to the restore result screen.
 * VIP or unlimited-recover users go there at once. Others get an unlock prompt, and the restore
 * screen opens when the ad closes only if a reward arrived first. An unlimited_recover_change
 * event with true also opens it.
 */
package app.recycle.screen;

import popups.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.example.recycle15.adapter.MediaListAdapter;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.databinding.ActivityDocumentDetailBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdController;
import ads.AdEvent;

/**
 * 扫描到的文件详情页面，可进入还原
 */
public class MediaDetailActivity extends BaseActivity implements AdController.AdListener {

    public static final String EXTRA_DOC_BEAN = "scanDocBean";

    public ActivityDocumentDetailBinding binding;
    public ScanMediaBean mediaBean;
    /**
     * Set by onAdRewarded and cleared by openRecover, so an ad closed without a reward does not
     * open the restore screen.
     */
    public boolean openOnResume=false;

    public static void start(Context context, ScanMediaBean media) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra(EXTRA_DOC_BEAN, media);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDocumentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        bindMediaInfo();
        observeUnlimitedChange();
    }
    public final void observeUnlimitedChange() {
        LiveEventBus.get("unlimited_recover_change",Boolean.class)
                .observe(this, this::onUnlimitedRecoverChanged);
    }

    /**
     * Only true values act, and they open the restore screen without another tap on the restore
     * button.
     */
    private void onUnlimitedRecoverChanged(Boolean unlimited) {
        if (unlimited) {
            openRecover();

        }
    }
    @SuppressLint("SimpleDateFormat")
    public final void bindMediaInfo() {
        mediaBean = (ScanMediaBean) getIntent().getSerializableExtra(EXTRA_DOC_BEAN);
        // Without a bean the screen closes and the click listeners are never bound.
        if (mediaBean == null) {
            finish();
            return;
        }
        binding.tvTitle.setText(mediaBean.getMediaName());//文件名
        binding.tvTitle.setSelected(true);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getMediaDate is used as epoch milliseconds and is formatted in the device's default time
        // zone.
        Date date = new Date(mediaBean.getMediaDate());
        binding.tvFileDate.setText(simpleDateFormat.format(date));//日期
        binding.tvFileName.setText(mediaBean.getMediaName());
        binding.tvFileName.setSelected(true);
        binding.tvFileExtension.setText(mediaBean.getMediaExtension());//后缀名
        String formatSize = MediaListAdapter.formatSize(mediaBean.getMediaSize());
        binding.tvFileSize.setText(formatSize);// 文件大小

        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnRecover.setOnClickListener(this::onRecoverClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRecoverClick(View v) {
        boolean canRestore = stats.PriceConfig.isVip() || stats.PriceConfig.hasUnlimitedRecover();
        if (!canRestore) {
            // The activity is passed as both context and AdListener, so onAdRewarded and
            // onAdClosed below get the ad's outcome.
            InterstitialAds.getInstance().showUnlock(this, this, this, mediaBean.getMediaType());
            return;
        }
        openRecover();

    }
    public final void openRecover() {
        Intent intent=new Intent(this, RestoreResultActivity.class);
        // The bean is passed under RestoreResultActivity's key, which that screen reads to save a
        // recycle record.
        intent.putExtra(RestoreResultActivity.EXTRA_MEDIA_BEAN,mediaBean);
        startActivity(intent);
        openOnResume=false;
    }

    @Override
    public void onAdRewarded(AdEvent event) {
        openOnResume=true;
    }

    @Override
    public void onAdClosed() {

        if(openOnResume){
            openRecover();
        }

    }
}

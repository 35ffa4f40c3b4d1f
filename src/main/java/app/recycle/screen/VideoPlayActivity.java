/*
 * Video preview for a scanned item. The launcher passes the bean, file path, media type and index
 * as extras, which are copied into instance and static fields. ExoPlayer is created only for a
 * valid path and index; it plays while the screen is started and is released on destroy. Recover
 * opens RestoreResultActivity directly for subscribers or users with free recovery, and otherwise
 * shows an unlock ad. A true unlimited_recover_change event also opens that screen.
 */
package app.recycle.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.databinding.ActivityVideoPlayBinding;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.jeremyliao.liveeventbus.LiveEventBus;

import popups.InterstitialAds;

import java.io.File;

import stats.PriceConfig;

public class VideoPlayActivity extends BaseActivity {

    public static final String EXTRA_SCAN_MEDIA_BEAN = "scanMediaBean";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";
    public static final String EXTRA_ITEM_INDEX = "itemIndex";
    /**
     * Static, so these copies of the extras persist after the activity closes and are overwritten
     * by the next launch.
     */
    public static String videoPath = "";
    public static String mediaType = "";
    public static int itemIndex = 0;
    public ActivityVideoPlayBinding binding;
    public ScanMediaBean scanMediaBean;
    public ExoPlayer player;
    public boolean unlockPending = false;

    public static void start(Context context, ScanMediaBean bean, String path, String type, int index, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(EXTRA_SCAN_MEDIA_BEAN, bean);
        intent.putExtra(EXTRA_VIDEO_PATH, path);
        intent.putExtra(EXTRA_MEDIA_TYPE, type);
        intent.putExtra(EXTRA_ITEM_INDEX, index);
        // Started through the caller's ActivityResultLauncher, so the caller receives a result
        // callback when this screen finishes.
        launcher.launch(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);

        readIntentExtras();
        bindClicks();
        observeUnlimitedChange();
    }

    public final void observeUnlimitedChange() {
        LiveEventBus.get("unlimited_recover_change", Boolean.class)
                .observe(this, this::onUnlimitedRecover);
    }

    public final void bindClicks() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnRecover.setOnClickListener(this::onUnlockClick);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        scanMediaBean = (ScanMediaBean) intent.getSerializableExtra(EXTRA_SCAN_MEDIA_BEAN);
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        // -1 marks a missing index. An empty path or a missing index closes the screen before any
        // player is built, leaving player null.
        itemIndex = intent.getIntExtra(EXTRA_ITEM_INDEX, -1);
        mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE);
        if (TextUtils.isEmpty(videoPath) || itemIndex == -1) {
            finish();
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // The path is treated as a local file and wrapped as a file Uri; playback starts from
        // position 0 automatically once prepared.
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(new File(videoPath)));
        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(true);
        player.seekTo(0, 0);
        player.prepare();
    }

    private void onCloseClick(View v) {
        finish();
    }

    // Without a subscription or free recovery, recovering is unlocked through an ad first.
    private void onUnlockClick(View v) {
        if (!PriceConfig.isSubscribed() && !PriceConfig.hasFreeRecover()) {
            InterstitialAds.getInstance().showUnlock(this, this, new VideoUnlockCallback(this), "videoMedia");
        } else {
            openScanFile();
        }
    }

    private void onUnlimitedRecover(Boolean recovered) {
        if (recovered) {
            openScanFile();
        }
    }

    public final void openScanFile() {
        Intent i = new Intent(VideoPlayActivity.this, RestoreResultActivity.class);
        // The bean is forwarded under the ScanfileBean key, not this screen's own extra key.
        i.putExtra("ScanfileBean", scanMediaBean);
        startActivity(i);
        unlockPending = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover the early-finish case in readIntentExtras, where no player exists.
        if (player != null) player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing rather than releasing keeps the position so onStart can resume; only onDestroy
        // releases the player.
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
    }
}

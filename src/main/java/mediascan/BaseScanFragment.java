/*
 * Shared base for the scan result screens. It builds a list of scanned media, adds items on the UI
 * thread as they are reported, and opens a tapped item according to its type: photo preview popup,
 * video player activity, or file opener. Taps on photo and video items are throttled and may first
 * show an ad from the preview slot; the item then opens either at once when no ad is shown or from
 * the ad's finish callback. A subclass must call setupList before items arrive or taps occur,
 * because the adapter is created there.
 */
package mediascan;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.recycle15.R;
import com.example.recycle15.adapter.MediaListAdapter;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.PhotoPreviewPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import callback.PreviewCallback;
import app.recycle.screen.MediaDetailActivity;
import app.recycle.screen.VideoPlayActivity;
import util.FileOpener;
import widget.NativeAdBinding;

public class BaseScanFragment extends BaseFragment implements PreviewCallback {
    /**
     * Created in setupList and replaced on every call to it; it is null before the first call.
     */
    public MediaListAdapter mediaAdapter;
    /**
     * Obtained in onActivityCreated, after onAttach has set hostActivity.
     */
    public AdController adManager;
    public AdEvent bottomAdSlot;
    public  NativeAdBinding currentItem;
    /**
     * Set in onAttach by casting the context, so a host that is not an Activity throws
     * ClassCastException.
     */
    public Activity hostActivity;
    /**
     * Static, so every instance shares it and it is replaced whenever any instance runs onCreate.
     */
    public static AdEvent topAdSlot;
    /**
     * Subclasses call this directly on progress and completion, so it must be set through
     * setCallback before the scan reports.
     */
    public ItemActionListener callback;

    public interface ItemActionListener {
        void onScanProgress(int count);
        void onScanFinished(int count);
    }

    /**
     * Slot shown before a photo or video opens; it is preloaded in bindScanItem.
     */
    public AdEvent previewAdSlot;
    /**
     * Static flag set when a photo or video tap passes the throttle; all instances share it.
     */
    public static boolean previewOpened =false;


    /**
     * Results that are not RESULT_OK, or that carry no data, are ignored.
     */
    public static void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                if (resultCode != Activity.RESULT_OK || data == null) return;
                 data.getIntExtra("itemIndex", -1);
    }
    /**
     * Registered while the field is initialized, during construction, because the activity result
     * API requires registration before the fragment starts.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    BaseScanFragment::onActivityResult
            );
    /**
     * May be called from any thread; the add is posted to the main thread because RecyclerView
     * adapters must be changed there.
     */
    public void postAddMedia(ScanMediaBean media){
        ThreadUtils.runOnUiThread(() -> addMediaItem(media));

    }
    private void addMediaItem(ScanMediaBean doc) {
        // Any failure, including a null adapter before setupList has run, is printed and the item
        // is dropped.
        try {
            mediaAdapter.addData(doc);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adManager = AdController.getInstance(hostActivity);


    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slots are created here, before onActivityCreated, so they exist before bindScanItem or a
        // tap can use them.
        bottomAdSlot = AdFactory.createBottomSlot(0);
        previewAdSlot= AdFactory.createPreviewSlot(1);
        topAdSlot = AdFactory.createTopSlot(0);

    }
    public void setupList(RecyclerView rvMedia, String type) {
        // "documentMedia" gives one column, which shows as a plain list; any other type, including
        // an unknown one, gets four columns.
        int spanCount = type.equals("documentMedia") ? 1 : 4;
        GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMedia.setLayoutManager(layoutManager);

        // Starts empty and is filled later through postAddMedia, so listeners have to be bound
        // again on this new adapter.
        mediaAdapter = new MediaListAdapter(
                R.layout.item_scan_media,
                new ArrayList<>(),
                hostActivity
        );
          rvMedia.setAdapter(mediaAdapter);
        bindListeners(type);
    }
    public void bindListeners(String type) {
        // The type is captured so each click is routed by this list's media type.
        mediaAdapter.setOnItemClickListener((adapter, view, position) ->
                onItemClicked(type, adapter, view, position));
        // Only the tvRecovery child view fires the child-click listener below.
        mediaAdapter.addChildClickViewIds(R.id.tvRecovery);
        mediaAdapter.setOnItemChildClickListener((adapter, childView, position) ->
                onItemChildClicked(adapter, childView, position));
    }
    private void onItemChildClicked(
            BaseQuickAdapter adapter, View view, int position) {

        // Opens the detail screen for the tapped row, whatever its media type.
        ScanMediaBean    scanMediaBean = mediaAdapter.getItem(position);
        MediaDetailActivity.start(hostActivity,scanMediaBean);

    }

    /**
     * Empty; this fragment passes itself as the PreviewCallback to the photo preview.
     */
    @Override
    public void onPreviewResult(int position){
    }

    private void onItemClicked(
            String type, BaseQuickAdapter adapter, View view, int position) {
        // Documents open at once, with no throttle and no ad.
        if (type.equals("documentMedia")) {
            handleItemClick(view, type, position);
            return;
        }
        // A tap within 500 ms of the last one that passed is ignored: taps at 0, 300 and 600 ms
        // open at 0 and 600, because the tap at 300 ms is never marked.
        boolean clickedRecently = Once.beenDone(TimeUnit.MILLISECONDS, 500, "clickTag");
        if (clickedRecently) {
            return;
        }
        // The tap is marked before the ad is requested, so a quick second tap while the ad starts
        // is also ignored.
        Once.markDone("clickTag");
        previewOpened  =true;
        // Opens the item directly when no ad was shown; otherwise the callback opens it.
        boolean adShown = adManager.showAd(hostActivity, previewAdSlot, new AdLoadCallback(this,
                view, type, position),"Open_Preview");
        if (!adShown){
            handleItemClick(view, type, position);

        }
    }
    /**
     * Called when a scan finishes. Loads the bottom native ad into the given view and preloads the
     * preview and top slots so they are ready before a later tap.
     */
    public void bindScanItem(NativeAdBinding scan){

        this.currentItem = scan;
        adManager.loadInto(hostActivity, scan, bottomAdSlot,"scan_bottom");
        adManager.preload( previewAdSlot);
        adManager.prefetch( topAdSlot);


    }

    /**
     * Empty hook that subclasses call with the final scan count.
     */
    public void onSelectionChanged(int     count){


    }

    public final void handleItemClick(View view, String type, int position) {
        // Position must lie within the adapter's data, or get throws before the type is even
        // checked.
        ScanMediaBean item = mediaAdapter.getData().get(position);
        String path = item.getMediaPath();

        if (type == null) return;

        // The three checks are separate ifs; a type matching none of them opens nothing.
        if (type.equals("photoMedia")) {
            showPhotoPreview(view, item, path, position, this,this);
        }

        if (type.equals("videoMedia")) {
            // Launched through resultLauncher, so the player's result reaches onActivityResult.
            VideoPlayActivity.start(hostActivity, item, path, "videoMedia", position, resultLauncher);
        }

        if (type.equals("documentMedia")) {
            FileOpener.open(new File(path));
        }
    }
    public void setCallback(ItemActionListener callback) {
        this.callback = callback;
    }
    /**
     * Builds a full-screen image viewer that uses the tapped row's ivImage as its source view; the
     * anchor must contain that id, or the lookup returns null.
     */
    public final void showPhotoPreview(View anchor, ScanMediaBean item, String path,
                                  int position, PreviewCallback previewCallback,
                                  LifecycleOwner lifecycleOwner) {
        ImageViewerPopupView preview = new PhotoPreviewPopup(
                hostActivity, item, position, "photoMedia", path, previewCallback, lifecycleOwner);

        preview.setSingleSrcView(
                        (ImageView) anchor.findViewById(R.id.ivImage), path)
                .setXPopupImageLoader(new com.lxj.xpopup.util.SmartGlideImageLoader())
                .isShowSaveButton(false);

        new com.lxj.xpopup.XPopup.Builder(getContext())
                .asCustom(preview)
                .show();
    }

    /**
     * Remembers the tap so the item can open once the ad finishes; being static, it reaches the
     * fragment only through this field.
     */
    private static class AdLoadCallback implements AdController.AdListener {
        private final    BaseScanFragment fragment;
        private final View view;
        private final String type;
        private final int position;

        AdLoadCallback(BaseScanFragment fragment, View view, String type, int position) {
            this.fragment = fragment;
            this.view = view;
            this.type = type;
            this.position = position;
        }

        @Override
        public void onAdFinished(AdEvent slot) {
            // Opens the item using the position captured when it was tapped.
            onAdLoaded(fragment,view, type, position);
        }
    }

    /**
     * Static bridge that sends the ad callback back to the fragment instance.
     */
    public static void onAdLoaded(BaseScanFragment fragment,View view, String type, int position) {
        fragment.handleItemClick(view, type, position);
    }
}

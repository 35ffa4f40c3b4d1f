/*
 * Paged list of the app's own recycle bin records, with ads and a delete-all menu. initList wires
 * the view model, adapter and PageLoader. observeData subscribes to items, recover results, delete
 * results and the recyclebin_item_change event, then loads the first page. Later pages come
 * through onLoadPage, and every change event or result clears the list and reloads from the start
 * through reloadList. Static accessors let ClearConfirm reach the loader, adapter and view model,
 * and back navigation either finishes directly or shows a back ad.
 */
package app.recycle.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import entity.RecycleItem;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.recycle15.R;
import com.example.recycle15.adapter.RecycleBinAdapter;
import com.example.recycle15.databinding.ActivityRecycleBinBinding;
import com.example.recycle15.popup.MyAttachPopupView;
import com.example.recycle15.popup.RecoverSuccessPopup;
import com.example.recycle15.popup.dialog.ConfirmDialog;
import com.example.recycle15.popup.dialog.MediaPreDialog;
import com.example.recycle15.tool.Prefs;
import com.example.recycle15.vm.RecycleBinVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import paging.PageLoader;

import util.DisplayUtils;

import java.util.List;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

/**
 * 自己的回收站
 */
public class RecycleBinActivity extends BaseActivity implements View.OnClickListener, PageLoader.Callback {
    public ActivityRecycleBinBinding binding;
    public RecycleBinVM viewModel;
    public PageLoader<RecycleItem> pageLoader;
    public RecycleBinAdapter adapter;


    /**
     * Static and set by start after startActivity, so it keeps its value across later plain-intent
     * launches until start runs again; it defaults to false.
     */
    public static boolean returnToMainOnExit;

    public AdEvent topAd;
    public AdEvent backAd;

    public static PageLoader getPageLoader(RecycleBinActivity activity) {
        return activity.pageLoader;
    }

    public static RecycleBinAdapter getAdapter(RecycleBinActivity activity) {
        return activity.adapter;
    }

    public static void setEmptyState(RecycleBinActivity activity, int size) {
        activity.updateEmptyState(size);
    }

    public static RecycleBinVM getViewModel(RecycleBinActivity activity) {
        return activity.viewModel;
    }

    public static void start(Context context,boolean returnToMainOnExit){
        Intent intent = new Intent(context, RecycleBinActivity.class);
        context.startActivity(intent);
        RecycleBinActivity.returnToMainOnExit =returnToMainOnExit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_bin);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        // initList must run before observeData, which uses viewModel and pageLoader for the first
        // load.
        initList();
        observeData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the ad objects are recreated and the banner reloaded each time
        // the screen becomes visible.
        loadAds();
    }

    public final void initList() {
        bindClickListeners();
        viewModel = new ViewModelProvider(this).get(RecycleBinVM.class);
        adapter = new RecycleBinAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        pageLoader = new PageLoader.Builder<>(this, binding.rvRecycleBin, adapter)
                .setCallback(this)
                .enableRefresh(true).enableLoadMore(true).build();
    }
    public final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivRecycleBin.setOnClickListener(this);
    }
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        MediaPreDialog.newInstance(adapter.getItem(position)).show(getSupportFragmentManager());

    }
    public final void observeData() {
        LiveEventBus.get("recyclebin_item_change", Boolean.class).observe(this, this::onRecycleItemChanged);
        viewModel.getItems().observe(this, this::onItemsLoaded);
        viewModel.getRecoverResult().observe(this, this::onRecoverResult);
        viewModel.getDeleteResult().observe(this, this::onDeleteResult);
        viewModel.loadPage(pageLoader.getPage(), pageLoader.getPageSize());
    }

    private void onRecycleItemChanged(Boolean changed) {
        reloadList();
    }

    /**
     * The empty view shows only for an empty result on the first page, so an empty later page
     * leaves the list visible. The state is set before the list is handed to pageLoader.
     */
    private void onItemsLoaded(List<RecycleItem> list) {
        updateEmptyState(list.size());
        pageLoader.onPageLoaded(list);
    }

    private void onRecoverResult(Integer resultCode) {
        reloadList();

        // Every recover result, whatever its code, reloads the list and shows the success popup,
        // which is destroyed on dismiss.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new RecoverSuccessPopup(this)).show();
    }

    private void onDeleteResult(Boolean fileResult) {
        reloadList();
    }

    @Override
    public void handleBack() {
        // fromScan is set when the bin was opened after the main screen's ad. Clearing it here
        // sends the next back press through the ad path.
        if(Prefs.getInstance().isFromScan()){
            Prefs.getInstance().setFromScan(false);
            finish();
        }else{


            // When no back ad is shown, the screen finishes at once. With returnToMainOnExit, the
            // main screen's ads are reloaded first, the same as in onBackAdClosed.
            if(!AdController.get(this).tryShowAd(this,backAd,this::onBackAdClosed,"Recyclebin_back")){
                if(returnToMainOnExit){
                    MainActivity.loadAds();
                }
                finish();
            }

        }
    }

    private void onBackAdClosed(AdEvent event) {
        if(returnToMainOnExit){
            MainActivity.loadAds();
        }

        finish();
    }

    @Override
    public void onLoadPage(int page, int pageSize) {
        // 加载下一页
        viewModel.loadPage(page, pageSize);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ivBack) {

           handleBack();
        } else if (id == R.id.ivRecycleBin) {

            MyAttachPopupView popupView=new MyAttachPopupView(this);
            popupView.setAttachClickListener(this::confirmDeleteAll);
            // Shows the delete-all menu anchored to the bin icon, 200 wide, 2 dp below and with no
            // dimmed background. Its action opens the confirm dialog.
            new XPopup.Builder(this)
                    .atView(v)
                    .popupWidth(200)

                    .offsetY(DisplayUtils.dpToPx(2.0F))
                    .hasShadowBg(Boolean.FALSE)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(popupView)
                    .show();

        }
    }
    private void confirmDeleteAll() {
        // ClearConfirm clears the bin only when the dialog is confirmed.
        ConfirmDialog.show(this, R.string.tips_delete_files, new ClearConfirm(this));
    }

    public final void loadAds(){
        topAd = AdFactory.createBannerAd(0);
        AdController.get(this).showBanner(this, binding.adContainer,topAd,"recycleBin");

        backAd = AdFactory.createInterstitialAd(0);

        AdController.get(this).preloadAd(backAd);

    }
    public final void reloadList() {
        // The reset must come before getPage is read, so the request starts from the loader's
        // starting page.
        adapter.getData().clear();
        pageLoader.reset();
        viewModel.loadPage(pageLoader.getPage(), pageLoader.getPageSize());
    }
    public final void updateEmptyState(int size) {
        boolean isEmpty = size == 0 && pageLoader.isFirstPage();
        binding.layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvRecycleBin.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}

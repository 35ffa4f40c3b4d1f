/*
 * Shows the restore success screen for a scanned file and records that file in the recycle bin
 * database. On create it reads the bean from the intent and saves a RecycleItem for its path on a
 * background thread. For a first restored photo or video it also shows the rate prompt. The view
 * button opens the recycle bin and closes this screen.
 */
package app.recycle.screen;

import popups.InterstitialAds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import dao.RecycleItemDao;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.databinding.ActivityRestoreResultBinding;
import com.game.recycle.room.MediaRestoreDatabase;

import entity.RecycleItem;

import media.MediaTypeUtils;

import java.io.File;

import jonathanfinerty.once.Once;

/**
 * 1.显示还原成功页面
 * 2.跳转回收站页面查看
 */
public class RestoreResultActivity extends BaseActivity {

    public static final String EXTRA_MEDIA_BEAN = "ScanfileBean";

    public ActivityRestoreResultBinding binding;
    /**
     * 这里注意，保存扫描结果就是只按传进来的路径保存一下
     */
    public ScanMediaBean mediaBean;


    public RecycleItemDao recycleDao;
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化视图绑定
        binding =ActivityRestoreResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // 初始化 DAO


        appContext = getApplicationContext();

        // The DAO is obtained with the application context rather than this activity.
        recycleDao = MediaRestoreDatabase.getInstance(appContext).recycleItemDao();

        // 绑定点击事件
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvViewRecycleBin.setOnClickListener(this::onRecycleBinClick);

        // 获取传递过来的文件信息
        mediaBean = (ScanMediaBean) getIntent().getSerializableExtra(EXTRA_MEDIA_BEAN);

        saveRecycleRecord();

        // The first-restore rate tip is offered only while rateTag is unmarked, and only for a bean.
        if(mediaBean != null && !Once.beenDone("rateTag")){
         showFirstRestoreTip();
        }
    }
    private void onBackClick(View v) {
        // 关闭当前页面
        finish();
    }

    private void onRecycleBinClick(View v) {
        // 进入回收站页面
        startActivity(new Intent(this, RecycleBinActivity.class));
        // RecycleBinActivity is opened with a plain intent, so its static returnToMainOnExit keeps
        // its last value.
        finish();
    }
    public final void showFirstRestoreTip() {

        // Each media type has its own once-tag, so the prompt appears at most once for photos and
        // once for videos; other types never trigger it.
        if (TextUtils.equals(mediaBean.getMediaType(), "photoMedia")
                && !Once.beenDone("recFirstImage")) {

            InterstitialAds.getInstance().showRateAd(this, true);
            Once.markDone("recFirstImage");
        }

        if (TextUtils.equals(mediaBean.getMediaType(), "videoMedia")
                && !Once.beenDone("recFirstVideo")) {

            InterstitialAds.getInstance().showRateAd(this, true);
            Once.markDone("recFirstVideo");
        }
    }
    /**
     * 保存还原记录到回收站数据库
     */
    public final void saveRecycleRecord() {


        // The insert runs on a new thread and is not awaited, so the screen shows success whatever
        // the insert's outcome.
        if (mediaBean != null) {
            // Every field comes from the file at the stored path. By File's contract, a missing
            // file gives a size of 0 and a modified time of 0.
            File originFile=new File(mediaBean.getMediaPath()) ;
            // 创建 RecycleItem 实体
            RecycleItem recycleItem = new RecycleItem();
            recycleItem.setFileName(FileUtils.getFileName(originFile));
            recycleItem.setFileType(MediaTypeUtils.getFileType(MediaTypeUtils.getMimeType(originFile)));
            recycleItem.setOriginalPath(mediaBean.getMediaPath());
            recycleItem.setMimeType(MediaTypeUtils.getMimeType(originFile));
            recycleItem.setFileSize(originFile.length());
            // The protect path is the original file's own path; no copy is made here.
            recycleItem.setProtectPath(originFile.getPath());
            recycleItem.setDeleteTime(originFile.lastModified()); // 这里设为原始扫描文件修改时间
            recycleItem.setScanRecFile(true);//扫描还原的文件
            recycleItem.setScanMediaType(mediaBean.getMediaType());
            // 子线程插入数据库
            new Thread(() -> recycleDao.insert(recycleItem)).start();
        }
    }
}

/*
 * Backs the recycle-bin screens. Every database and file step runs on one background thread in
 * submission order, and results come back through three LiveData fields posted from that thread.
 * loadPage fills items, recover reports 1 or 0, and delete reports whether the file removal
 * succeeded.
 */
package com.example.recycle15.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.game.recycle.room.MediaRestoreDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dao.RecycleItemDao;
import entity.RecycleItem;

public class RecycleBinVM extends AndroidViewModel {

    public final MutableLiveData<List<RecycleItem>> items = new MutableLiveData<>();
    public final MutableLiveData<Integer> recoverResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    public final RecycleItemDao recycleDao;
    /**
     * With one thread, a delete queued before a loadPage finishes before that page is read.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RecycleBinVM(@NonNull Application application) {
        super(application);
        recycleDao = MediaRestoreDatabase.getInstance(application).recycleItemDao();
    }

    public LiveData<List<RecycleItem>> getItems() {
        return items;
    }

    public LiveData<Integer> getRecoverResult() {
        return recoverResult;
    }

    public LiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }

    public void loadPage(int page, int size) {
        // Pages count from 1: page 3 with size 20 reads offset 40, rows 41 to 60.
        executor.execute(() -> items.postValue(recycleDao.getPage(size, (page - 1) * size)));
    }

    public void clearAll() {
        executor.execute(() -> {
            recycleDao.deleteAll();
            items.postValue(new ArrayList<>());
        });
    }

    /**
     * 还原到原路径，成功后删除记录。结果 1 成功，0 失败
     */
    public void recover(RecycleItem item) {
        executor.execute(() -> {
            File original = new File(item.getOriginalPath());
            File protect = new File(item.getProtectPath());
            // No copy is made when both paths are equal or a file already sits at the original
            // path. The copy's result is ignored and success is judged only by whether the
            // original exists afterwards, so an existing file counts as restored.
            if (!original.equals(protect) && !original.exists()) {
                FileUtils.copy(protect, original);
            }
            int result = original.exists() ? 1 : 0;
            if (result == 1) {
                recycleDao.delete(item);
            }
            recoverResult.postValue(result);
        });
    }

    /**
     * 删除记录和文件
     */
    public void delete(RecycleItem item) {
        executor.execute(() -> {
            // The row is removed first, whatever the file deletion that follows returns.
            recycleDao.delete(item);
            deleteResult.postValue(FileUtils.delete(item.getProtectPath()));
        });
    }

    @Override
    protected void onCleared() {
        // shutdown lets already queued tasks finish but rejects new ones.
        executor.shutdown();
    }
}

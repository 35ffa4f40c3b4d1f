/*
 * Empties the recycle bin when the confirm dialog is accepted. It resets the page loader, clears
 * the adapter's list and redraws it with the empty state shown, and only after that asks the view
 * model to delete everything.
 */
package app.recycle.screen;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatDialog;

import callback.DialogCallback;

public class ClearConfirm implements DialogCallback {

    public final RecycleBinActivity activity;

    public ClearConfirm(RecycleBinActivity activity) {

        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfirm(AppCompatDialog dialog) {
        // 重置分页


        RecycleBinActivity.getPageLoader( activity).reset();

        // 清空适配器
        RecycleBinActivity.getAdapter( activity).getData().clear();
        RecycleBinActivity.setEmptyState( activity,0);
        RecycleBinActivity. getAdapter( activity).notifyDataSetChanged();
        // 调用ViewModel的方法删除数据
        RecycleBinActivity.getViewModel( activity).clearAll();
    }


}

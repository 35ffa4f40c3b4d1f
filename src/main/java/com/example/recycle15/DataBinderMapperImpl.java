/*
 * Maps layout ids to binding instances by checking the root view's tag, which must read
 * layout/<name>_0. A known layout with any other tag throws, and an unknown layout yields null.
 * getLayoutId is the reverse lookup and returns 0 for an unknown tag.
 */
package com.example.recycle15;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.recycle15.databinding.ActivityRecycleBinBindingImpl;
import com.example.recycle15.databinding.DialogBinFilePreviewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.activity_recycle_bin) {
      if ("layout/activity_recycle_bin_0".equals(tag)) {
        return new ActivityRecycleBinBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_recycle_bin is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dialog_bin_file_preview) {
      if ("layout/dialog_bin_file_preview_0".equals(tag)) {
        return new DialogBinFilePreviewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_bin_file_preview is invalid. Received: " + tag);
    }
    return null;
  }

  /**
   * Always null: no layout here is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_recycle_bin_0".equals(tag)) {
      return R.layout.activity_recycle_bin;
    }
    if ("layout/dialog_bin_file_preview_0".equals(tag)) {
      return R.layout.dialog_bin_file_preview;
    }
    return 0;
  }

  /**
   * Only id 0 has a name, "_all"; every other id maps to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

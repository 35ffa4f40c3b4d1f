/*
 * Abstract data binding base for activity_recycle_bin. Its protected constructor passes the
 * component, root and local field count to ViewDataBinding and stores seven views in final fields.
 * It does no lookups or checks itself; subclasses supply the views, such as the one
 * DataBinderMapperImpl builds for the tag layout/activity_recycle_bin_0.
 */
package com.example.recycle15.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import widget.NativeAdBinding;

/**
 * Views of activity_recycle_bin. The ad view, empty view and list carry the names the activity
 * reads: adContainer (nativeAdView), layoutEmpty (llEmptyView) and rvRecycleBin (rvMedia).
 */
public abstract class ActivityRecycleBinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout llToolBar;

  @NonNull
  public final NativeAdBinding adContainer;

  @NonNull
  public final RecyclerView rvRecycleBin;

  @NonNull
  public final TextView tvTitle;

  /**
   * localFieldCount goes straight to ViewDataBinding; the seven views follow in the same order as
   * the fields they fill.
   */
  protected ActivityRecycleBinBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, int localFieldCount, ImageView ivBack, ImageView ivRecycleBin,
      LinearLayout layoutEmpty, ConstraintLayout llToolBar, NativeAdBinding adContainer,
      RecyclerView rvRecycleBin, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.ivRecycleBin = ivRecycleBin;
    this.layoutEmpty = layoutEmpty;
    this.llToolBar = llToolBar;
    this.adContainer = adContainer;
    this.rvRecycleBin = rvRecycleBin;
    this.tvTitle = tvTitle;
  }
}

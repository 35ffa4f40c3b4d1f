/*
 * Declares the data binding type for dialog_bin_file_preview: three detail TextViews, delete,
 * recover and share ImageViews, a FileInfoView, a CardView container and a VideoView. The class is
 * abstract. inflate delegates to DataBindingUtil, which creates the concrete binding for the
 * layout, and that binding passes the found views to the protected constructor. There is no bind
 * method with its own missing ID check here, unlike the ViewBinding classes.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import widget.FileInfoView;

import com.example.recycle15.R;

/**
 * Views of dialog_bin_file_preview: the media preview, the file's details and its three actions.
 */
public abstract class DialogBinFilePreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileDeleteTime;

  @NonNull
  public final TextView fileOringalPath;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivItemRecover;

  @NonNull
  public final ImageView ivItemShare;

  @NonNull
  public final FileInfoView mediaImg;

  @NonNull
  public final CardView mediaScrollView;

  @NonNull
  public final VideoView mediaVideo;

  /**
   * Called by the concrete binding. bindingComponent, root and localFieldCount go to
   * ViewDataBinding unchanged, and each view argument is kept in the public field of the same
   * name.
   */
  protected DialogBinFilePreviewBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, int localFieldCount, TextView fileDeleteTime, TextView fileOringalPath,
      TextView fileSize, ImageView ivItemDelete, ImageView ivItemRecover, ImageView ivItemShare,
      FileInfoView mediaImg, CardView mediaScrollView, VideoView mediaVideo) {
    super(bindingComponent, root, localFieldCount);
    this.fileDeleteTime = fileDeleteTime;
    this.fileOringalPath = fileOringalPath;
    this.fileSize = fileSize;
    this.ivItemDelete = ivItemDelete;
    this.ivItemRecover = ivItemRecover;
    this.ivItemShare = ivItemShare;
    this.mediaImg = mediaImg;
    this.mediaScrollView = mediaScrollView;
    this.mediaVideo = mediaVideo;
  }

  @NonNull
  public static DialogBinFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes straight to DataBindingUtil, so it both inflates and attaches when the
    // flag is true; the generic return type gives the result as this binding type.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_bin_file_preview, root, attachToRoot);
  }
}

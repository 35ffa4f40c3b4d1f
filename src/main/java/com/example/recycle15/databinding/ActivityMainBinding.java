/*
 * View binding for activity_main. bind finds the native ad container and eight image views under
 * the root and builds an instance only when all of them are present; otherwise it throws, naming
 * the first absent id. The two inflate overloads differ only in whether a parent is supplied.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widget.NativeAdBinding;

import com.example.recycle15.R;

/**
 * Holds the home screen's buttons and its ad container.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NativeAdBinding adContainer;

  @NonNull
  public final ImageView ivApplication;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final ImageView ivRefund;

  @NonNull
  public final ImageView ivRepair;

  @NonNull
  public final ImageView ivScanDocument;

  @NonNull
  public final ImageView ivScanPhoto;

  @NonNull
  public final ImageView ivScanVideo;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull NativeAdBinding adContainer,
      @NonNull ImageView ivApplication, @NonNull ImageView ivMe, @NonNull ImageView ivRecycleBin,
      @NonNull ImageView ivRefund, @NonNull ImageView ivRepair, @NonNull ImageView ivScanDocument,
      @NonNull ImageView ivScanPhoto, @NonNull ImageView ivScanVideo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivApplication = ivApplication;
    this.ivMe = ivMe;
    this.ivRecycleBin = ivRecycleBin;
    this.ivRefund = ivRefund;
    this.ivRepair = ivRepair;
    this.ivScanDocument = ivScanDocument;
    this.ivScanPhoto = ivScanPhoto;
    this.ivScanVideo = ivScanVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the inflated root. The view is added to
    // parent afterwards only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with adContainer; when several views are absent, only
    // the first one is reported, e.g. adContainer before ivMe.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById casts unchecked, so a view with this id that is not a NativeAdBinding
      // fails at this assignment.
      NativeAdBinding adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivApplication;
      ImageView ivApplication = ViewBindings.findChildViewById(rootView, id);
      if (ivApplication == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.ivRecycleBin;
      ImageView ivRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleBin == null) {
        break missingId;
      }

      id = R.id.ivRefund;
      ImageView ivRefund = ViewBindings.findChildViewById(rootView, id);
      if (ivRefund == null) {
        break missingId;
      }

      id = R.id.ivRepair;
      ImageView ivRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivRepair == null) {
        break missingId;
      }

      id = R.id.ivScanDocument;
      ImageView ivScanDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivScanDocument == null) {
        break missingId;
      }

      id = R.id.ivScanPhoto;
      ImageView ivScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPhoto == null) {
        break missingId;
      }

      id = R.id.ivScanVideo;
      ImageView ivScanVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivScanVideo == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a root of another type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, adContainer, ivApplication, ivMe,
          ivRecycleBin, ivRefund, ivRepair, ivScanDocument, ivScanPhoto, ivScanVideo);
    }
    // The NullPointerException carries the resource name of the last id tried, which is the absent
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_scan_document to typed references: the root ConstraintLayout, a NativeAdBinding
 * view and a RecyclerView for media. The inflate overloads create the tree unattached, optionally
 * add it to a parent, then call bind. bind finds nativeAdView first and rvMedia second, and throws
 * a NullPointerException naming the first one absent, so a returned instance never holds a null
 * view.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widget.NativeAdBinding;

import com.example.recycle15.R;

/**
 * Holds the root ConstraintLayout of fragment_scan_document with its ad view and media list.
 */
public final class FragmentScanDocumentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NativeAdBinding nativeAdView;

  @NonNull
  public final RecyclerView rvMedia;

  public FragmentScanDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdBinding nativeAdView, @NonNull RecyclerView rvMedia) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.rvMedia = rvMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind expects, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scan_document, parent, false);
    // attachToParent true requires a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result breaks out with the failing ID still in
    // id. If both children are missing, nativeAdView is reported because it is searched first.
    missingId: {
      id = R.id.nativeAdView;
      NativeAdBinding nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      // Unlike the other screen bindings, the root is cast to ConstraintLayout; a root of another
      // type throws ClassCastException.
      return new FragmentScanDocumentBinding((ConstraintLayout) rootView, nativeAdView, rvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

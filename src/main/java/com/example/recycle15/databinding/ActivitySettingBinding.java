/*
 * Binds the inflated activity_setting layout to typed references: the root LinearLayout, two
 * ConstraintLayout rows, a back ImageView and two TextViews. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by ID in a fixed order and builds the
 * instance only when all five are found. A missing child ends binding with a NullPointerException
 * naming that ID, so an instance returned from bind holds no null view.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the settings screen's rows and version text.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvUnsubscribe;

  @NonNull
  public final TextView tvVersion;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivBack, @NonNull TextView tvUnsubscribe, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clFeedback = clFeedback;
    this.clShare = clShare;
    this.ivBack = ivBack;
    this.tvUnsubscribe = tvUnsubscribe;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this block and
    // skips the return, so id then names the first missing view in check order.
    missingId: {
      id = R.id.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribe;
      TextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, clFeedback, clShare, ivBack,
          tvUnsubscribe, tvVersion);
    }
    // Turns the numeric ID into its resource name for the message; a missing tvVersion, for
    // instance, is reported by a name ending in id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

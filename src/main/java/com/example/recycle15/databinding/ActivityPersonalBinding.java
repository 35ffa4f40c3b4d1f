/*
 * View binding for activity_personal. It keeps three ConstraintLayout rows, the back icon and the
 * upgrade text found under a LinearLayout root. inflate delegates to bind, which either returns a
 * complete binding or throws for the first id it cannot find.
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
 * Holds the personal page's rows and its upgrade button.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFreeApp;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvUpgrade;

  public ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFreeApp, @NonNull ConstraintLayout clRate,
      @NonNull ConstraintLayout clSetting, @NonNull ImageView ivBack, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.clFreeApp = clFreeApp;
    this.clRate = clRate;
    this.clSetting = clSetting;
    this.ivBack = ivBack;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, since attaching is left to the next step;
    // the binding therefore always wraps the layout's root.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order clFreeApp, clRate, clSetting, ivBack, tvUpgrade; if clRate and
    // tvUpgrade are both absent, the message names clRate.
    missingId: {
      id = R.id.clFreeApp;
      ConstraintLayout clFreeApp = ViewBindings.findChildViewById(rootView, id);
      if (clFreeApp == null) {
        break missingId;
      }

      id = R.id.clRate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.clSetting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // rootView is not searched for itself; it must be the LinearLayout root, or this cast fails.
      return new ActivityPersonalBinding((LinearLayout) rootView, clFreeApp, clRate, clSetting,
          ivBack, tvUpgrade);
    }
    // Reached only through a break, with id still holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

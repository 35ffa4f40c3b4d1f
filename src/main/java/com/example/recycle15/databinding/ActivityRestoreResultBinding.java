/*
 * View binding for activity_restore_result with only two required children, the back icon and the
 * recycle bin link text. bind returns them together with the LinearLayout root, or throws naming
 * the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the restore result screen's back button and recycle bin link.
 */
public final class ActivityRestoreResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvViewRecycleBin;

  public ActivityRestoreResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvViewRecycleBin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvViewRecycleBin = tvViewRecycleBin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value. It is added to parent
    // only on request, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_restore_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreResultBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is checked before tvViewRecycleBin, so when both are absent the error names ivBack.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvViewRecycleBin;
      TextView tvViewRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRecycleBin == null) {
        break missingId;
      }

      return new ActivityRestoreResultBinding((LinearLayout) rootView, ivBack, tvViewRecycleBin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated repair progress popup to typed references: the root LinearLayout,
 * three Buttons and six TextViews. No inflate method is offered, so the caller creates the view
 * tree and hands its root to bind. bind looks up the nine children in a fixed order and throws a
 * NullPointerException naming the first one missing. An instance returned from bind therefore
 * holds no null view.
 */
package com.example.recycle15.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the repair progress popup's texts and its three buttons.
 */
public final class PopupRepairingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAccelerate;

  @NonNull
  public final Button btnIKnow;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRecovered;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTip;

  /**
   * Each argument is kept in the public field of the same name. Arguments three to five are
   * Buttons and the rest TextViews, so swapping two of the same type would compile but point
   * fields at the wrong views.
   */
  public PopupRepairingBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccelerate,
      @NonNull Button btnIKnow, @NonNull Button btnNoThanks, @NonNull TextView tvHint,
      @NonNull TextView tvProgress, @NonNull TextView tvRecovered, @NonNull TextView tvSize,
      @NonNull TextView tvSuccess, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAccelerate = btnAccelerate;
    this.btnIKnow = btnIKnow;
    this.btnNoThanks = btnNoThanks;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvRecovered = tvRecovered;
    this.tvSize = tvSize;
    this.tvSuccess = tvSuccess;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRepairingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine searches, and a null result breaks past the return, so the
    // throw reports the first missing view in this order: btnAccelerate, btnIKnow, btnNoThanks,
    // tvHint, tvProgress, tvRecovered, tvSize, tvSuccess, tvTip. For example, if tvSize and tvTip
    // are both absent, six lookups pass and tvSize is reported.
    missingId: {
      id = R.id.btnAccelerate;
      Button btnAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (btnAccelerate == null) {
        break missingId;
      }

      id = R.id.btnIKnow;
      Button btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRecovered;
      TextView tvRecovered = ViewBindings.findChildViewById(rootView, id);
      if (tvRecovered == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root of another type than LinearLayout
      // throws ClassCastException at the cast.
      return new PopupRepairingBinding((LinearLayout) rootView, btnAccelerate, btnIKnow,
          btnNoThanks, tvHint, tvProgress, tvRecovered, tvSize, tvSuccess, tvTip);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

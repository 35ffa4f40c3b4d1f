/*
 * Binds an already inflated refund popup to its root LinearLayout and two Buttons. The view is
 * inflated elsewhere and its root handed to bind. bind searches btnConfirmEmail and then
 * btnOpenActivity, and throws a NullPointerException naming the first one missing.
 */
package com.example.recycle15.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the refund popup's two buttons.
 */
public final class PopupRefundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmEmail;

  @NonNull
  public final Button btnOpenActivity;

  public PopupRefundBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmEmail,
      @NonNull Button btnOpenActivity) {
    this.rootView = rootView;
    this.btnConfirmEmail = btnConfirmEmail;
    this.btnOpenActivity = btnOpenActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRefundBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw with id still set to that lookup's ID; if both
    // are absent, btnConfirmEmail is reported.
    missingId: {
      id = R.id.btnConfirmEmail;
      Button btnConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmEmail == null) {
        break missingId;
      }

      id = R.id.btnOpenActivity;
      Button btnOpenActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenActivity == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopupRefundBinding((LinearLayout) rootView, btnConfirmEmail, btnOpenActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

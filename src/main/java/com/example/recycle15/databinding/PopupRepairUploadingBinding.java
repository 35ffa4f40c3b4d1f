/*
 * Binds an already inflated upload popup to its root LinearLayout and one progress TextView. The
 * caller inflates the view and passes the root to bind. If tvProgress is not found, bind throws a
 * NullPointerException naming its ID instead of returning.
 */
package com.example.recycle15.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the upload popup's progress text.
 */
public final class PopupRepairUploadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvProgress;

  public PopupRepairUploadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRepairUploadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only leave id set to tvProgress, so that is the only ID
    // the message can name.
    missingId: {
      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PopupRepairUploadingBinding((LinearLayout) rootView, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

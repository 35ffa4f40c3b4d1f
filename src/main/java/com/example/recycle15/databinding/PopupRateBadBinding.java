/*
 * Binds an already inflated rating popup to typed references: the root LinearLayout, later and
 * rate Buttons, and content and title TextViews. Callers inflate the view themselves and pass its
 * root to bind, the only factory here. bind searches btnLater, btnRate, tvContent and tvTitle in
 * order and ends with a NullPointerException naming the first ID it cannot find.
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
 * Holds the low rating popup's texts and buttons.
 */
public final class PopupRateBadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public PopupRateBadBinding(@NonNull LinearLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnRate, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRate = btnRate;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRateBadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the return with id still holding the searched ID. If btnRate
    // and tvContent are both absent, btnRate is reported because it comes first.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when every child is found; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new PopupRateBadBinding((LinearLayout) rootView, btnLater, btnRate, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated rate popup to typed references: the root LinearLayout, feedback and
 * rate Buttons, and content and title TextViews. The view is inflated elsewhere and its root
 * handed to bind. bind looks up btnFeedback, btnRate, tvContent and tvTitle in order and throws a
 * NullPointerException with the resource name of the first missing one.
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
 * Holds the rate popup's texts and buttons.
 */
public final class PopupRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public PopupRateBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedback,
      @NonNull Button btnRate, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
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
  public static PopupRateBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps out of the labeled block to the throw, and id keeps the ID that
    // failed. With only btnFeedback missing, the first lookup already breaks and the rest are
    // never searched.
    missingId: {
      id = R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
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

      // The constructor runs only after all four lookups succeed; a root of another type than
      // LinearLayout throws ClassCastException.
      return new PopupRateBinding((LinearLayout) rootView, btnFeedback, btnRate, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

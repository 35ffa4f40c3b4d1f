/*
 * Binds an already inflated repair popup to its root LinearLayout and two Buttons. Callers inflate
 * the view and pass its root to bind. bind looks up btnClearCache and then btnClose, and a missing
 * one ends binding with a NullPointerException carrying its resource name.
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
 * Holds the repair popup's two buttons.
 */
public final class PopupRepairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnClose;

  public PopupRepairBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearCache,
      @NonNull Button btnClose) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRepairBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break on null reports that view; with both absent,
    // btnClearCache is named because it is checked first.
    missingId: {
      id = R.id.btnClearCache;
      Button btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Built only when both buttons are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PopupRepairBinding((LinearLayout) rootView, btnClearCache, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

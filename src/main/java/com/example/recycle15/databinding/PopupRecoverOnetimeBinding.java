/*
 * Binds an already inflated popup to typed references: the root LinearLayout, purchase and watch
 * ad Buttons, and price and ad tip TextViews. The caller creates the view tree and passes its root
 * to bind, the only factory here. bind checks btnPurchase, btnWatchAd, tvPrice and tvWatchAdTip in
 * that order and throws a NullPointerException naming the first ID not found, so a returned
 * instance holds no null view.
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
 * Holds the unlock recovery popup's price, ad tip and buttons.
 */
public final class PopupRecoverOnetimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvWatchAdTip;

  public PopupRecoverOnetimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPurchase,
      @NonNull Button btnWatchAd, @NonNull TextView tvPrice, @NonNull TextView tvWatchAdTip) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.btnWatchAd = btnWatchAd;
    this.tvPrice = tvPrice;
    this.tvWatchAdTip = tvWatchAdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecoverOnetimeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it on the failing ID. With tvPrice and
    // tvWatchAdTip both absent, the message names tvPrice because it is checked first.
    missingId: {
      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      Button btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvWatchAdTip;
      TextView tvWatchAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdTip == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout or the cast
      // throws.
      return new PopupRecoverOnetimeBinding((LinearLayout) rootView, btnPurchase, btnWatchAd,
          tvPrice, tvWatchAdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

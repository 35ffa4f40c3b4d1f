/*
 * Binds an already inflated popup view to typed references: the root LinearLayout, manage and
 * subscribe Buttons, and content and title TextViews. No inflate method is offered, so the caller
 * creates the view tree and passes its root to bind. bind checks btnManage, btnSubscribe,
 * tvContent and tvTitle in that order and throws a NullPointerException carrying the resource name
 * of the first one missing.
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
 * Holds the manage subscription popup's texts and buttons.
 */
public final class PopupManageSubsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public PopupManageSubsBinding(@NonNull LinearLayout rootView, @NonNull Button btnManage,
      @NonNull Button btnSubscribe, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.btnSubscribe = btnSubscribe;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupManageSubsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the throw below reports the view that stopped the block.
    // With only tvTitle missing, three lookups pass and the message names tvTitle.
    missingId: {
      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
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

      // Reached only when all four lookups succeed; rootView must be a LinearLayout or the cast
      // throws.
      return new PopupManageSubsBinding((LinearLayout) rootView, btnManage, btnSubscribe,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

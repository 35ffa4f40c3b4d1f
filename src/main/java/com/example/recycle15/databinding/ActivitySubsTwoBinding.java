/*
 * Binds activity_subs_two to typed references: the root LinearLayout, a subscribe Button, a close
 * ImageView and a trial tips TextView. Both inflate overloads end in bind, which finds the
 * children in the order btnSubscribe, ivClose, tvTrialTips. The first one not found stops binding
 * with a NullPointerException carrying its resource name, so a returned instance holds no null
 * view.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.recycle15.R;

/**
 * Holds the second paywall's close button, trial text and subscribe button.
 */
public final class ActivitySubsTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTrialTips;

  public ActivitySubsTwoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubscribe,
      @NonNull ImageView ivClose, @NonNull TextView tvTrialTips) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.ivClose = ivClose;
    this.tvTrialTips = tvTrialTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent, while parent, when
    // given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_subs_two, parent, false);
    // Attaching happens here instead of in the inflater; attachToParent true with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, and id at that
    // point still holds the ID just searched. With only tvTrialTips missing, two lookups pass and
    // the message names tvTrialTips.
    missingId: {
      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTrialTips;
      TextView tvTrialTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivitySubsTwoBinding((LinearLayout) rootView, btnSubscribe, ivClose,
          tvTrialTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_video_play to typed references: the root LinearLayout, a recover Button, a close
 * ImageView and an ExoPlayer PlayerView. The inflate overloads build the tree without attaching,
 * optionally add it to a parent, then call bind. bind finds btnRecover, ivClose and playerView in
 * that order and throws a NullPointerException with the resource name of the first one absent, so
 * every view in a returned instance is non-null.
 */
package com.example.recycle15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import com.example.recycle15.R;

/**
 * Holds the video screen's player view, close and recover buttons.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PlayerView playerView;

  public ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecover,
      @NonNull ImageView ivClose, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.ivClose = ivClose;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the layout root itself, which is what bind casts;
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the ID being looked for, so a break leaves the failing ID in
    // id. If playerView is absent but the others are present, the first two lookups pass and the
    // exception names playerView.
    missingId: {
      id = R.id.btnRecover;
      Button btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Built only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityVideoPlayBinding((LinearLayout) rootView, btnRecover, ivClose, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

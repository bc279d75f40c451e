/*
 * Binds the views of the live_reward_view layout, whose root is a ConstraintLayout created fresh
 * on each inflate. The inflate overloads build that root, attach it to a parent only when asked,
 * and pass the root to bind. bind finds four required child views by id in a fixed order. It then
 * wraps them together with the cast root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LiveRewardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveRewardOff;

  @NonNull
  public final TextView liveRewardOffText;

  @NonNull
  public final ImageView liveRewardOn;

  @NonNull
  public final TextView liveRewardOnText;

  public LiveRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveRewardOff, @NonNull TextView liveRewardOffText,
      @NonNull ImageView liveRewardOn, @NonNull TextView liveRewardOnText) {
    this.rootView = rootView;
    this.liveRewardOff = liveRewardOff;
    this.liveRewardOffText = liveRewardOffText;
    this.liveRewardOn = liveRewardOn;
    this.liveRewardOnText = liveRewardOnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.live_reward_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRewardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports exactly the first missing view and
    // skips the rest.
    missingId: {
      id = R.id.live_reward_off;
      ImageView liveRewardOff = ViewBindings.findChildViewById(rootView, id);
      if (liveRewardOff == null) {
        break missingId;
      }

      id = R.id.live_reward_off_text;
      TextView liveRewardOffText = ViewBindings.findChildViewById(rootView, id);
      if (liveRewardOffText == null) {
        break missingId;
      }

      id = R.id.live_reward_on;
      ImageView liveRewardOn = ViewBindings.findChildViewById(rootView, id);
      if (liveRewardOn == null) {
        break missingId;
      }

      id = R.id.live_reward_on_text;
      TextView liveRewardOnText = ViewBindings.findChildViewById(rootView, id);
      if (liveRewardOnText == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a missing child is reported before a root of the
      // wrong type would raise a ClassCastException.
      return new LiveRewardViewBinding((ConstraintLayout) rootView, liveRewardOff,
          liveRewardOffText, liveRewardOn, liveRewardOnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

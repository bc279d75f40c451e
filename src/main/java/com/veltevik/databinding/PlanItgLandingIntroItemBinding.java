/*
 * Binds the plan_itg_landing_intro_item layout: a RelativeLayout with two ImageViews (badge and
 * icon) and a TextView (text). inflate creates the tree from the layout and hands it to bind. bind
 * searches for the three children in order and builds the binding only when all are found.
 * Otherwise it throws, naming the first missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class PlanItgLandingIntroItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public PlanItgLandingIntroItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItgLandingIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgLandingIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent set layout params without adding the view.
    // Attaching is then done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_itg_landing_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItgLandingIntroItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null. id always holds the id of the view being
    // searched, so the message matches the failing step. Order: badge, icon, text.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The unchecked RelativeLayout cast throws ClassCastException if the layout's root has
      // another type.
      return new PlanItgLandingIntroItemBinding((RelativeLayout) rootView, badge, icon, text);
    }
    // Converts the failing numeric id to its resource name, for instance the name ending in
    // id/icon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a second tooltip layout, also rooted in a RelativeLayout, to a text view and a pin image
 * under the ids tooltip_main_text and tooltip_pin. Lookups search only this root's subtree, so
 * other layouts that reuse those ids do not interfere. Inflation and bind follow one path: the
 * layout resource is inflated, optionally added to a parent, and then checked id by id before the
 * constructor stores the references.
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

public final class MytmonTmoncashTooltipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tooltipMainText;

  @NonNull
  public final ImageView tooltipPin;

  public MytmonTmoncashTooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tooltipMainText, @NonNull ImageView tooltipPin) {
    this.rootView = rootView;
    this.tooltipMainText = tooltipMainText;
    this.tooltipPin = tooltipPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonTmoncashTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonTmoncashTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_tmoncash_tooltip, parent, false);
    // parent must be non-null when attachToParent is true. Because the add precedes bind, a failed
    // lookup still leaves the root in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonTmoncashTooltipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view. For example, a
      // layout lacking only tooltip_pin reports tooltip_pin.
      id = R.id.tooltip_main_text;
      TextView tooltipMainText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMainText == null) {
        break missingId;
      }

      id = R.id.tooltip_pin;
      ImageView tooltipPin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPin == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only when both ids were found.
      return new MytmonTmoncashTooltipBinding((RelativeLayout) rootView, tooltipMainText,
          tooltipPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

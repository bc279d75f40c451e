/*
 * Holds typed references to the views of the deal_detail_guide layout: a close ImageButton, a
 * description TextView and a main ImageView under a RelativeLayout root. Callers either inflate
 * the layout, optionally attaching it to a parent, or hand an existing root to bind. Both routes
 * end in bind, which resolves the three children in a fixed order and returns a holder only when
 * every one is found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DealDetailGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton dealDetailGuideClose;

  @NonNull
  public final TextView detailGuideDescription;

  @NonNull
  public final ImageView detailGuideMainimg;

  public DealDetailGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton dealDetailGuideClose, @NonNull TextView detailGuideDescription,
      @NonNull ImageView detailGuideMainimg) {
    this.rootView = rootView;
    this.dealDetailGuideClose = dealDetailGuideClose;
    this.detailGuideDescription = detailGuideDescription;
    this.detailGuideMainimg = detailGuideMainimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root so it can be bound directly,
    // while parent still supplies layout params. Adding to the parent is a separate step that
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.deal_detail_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure exit. Each lookup overwrites id first, so at the
    // break it holds exactly the id that was not found. For example, with the close button present
    // and the description absent, the message names detail_guide_description and the image is
    // never looked up.
    missingId: {
      id = R.id.deal_detail_guide_close;
      ImageButton dealDetailGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (dealDetailGuideClose == null) {
        break missingId;
      }

      id = R.id.detail_guide_description;
      TextView detailGuideDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailGuideDescription == null) {
        break missingId;
      }

      id = R.id.detail_guide_mainimg;
      ImageView detailGuideMainimg = ViewBindings.findChildViewById(rootView, id);
      if (detailGuideMainimg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new DealDetailGuideBinding((RelativeLayout) rootView, dealDetailGuideClose,
          detailGuideDescription, detailGuideMainimg);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one banner item layout. bind finds the banner image, takes the root itself as rootParent,
 * then finds the shortcut badge, and returns them all together. The lookups stop at the first
 * missing id, which is reported by resource name in a NullPointerException.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OutletSecondBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView outletSecondBannerImage;

  /**
   * Same object as rootView, under another name.
   */
  @NonNull
  public final RelativeLayout rootParent;

  @NonNull
  public final ImageView shortcutBadge;

  public OutletSecondBannerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView outletSecondBannerImage, @NonNull RelativeLayout rootParent,
      @NonNull ImageView shortcutBadge) {
    this.rootView = rootView;
    this.outletSecondBannerImage = outletSecondBannerImage;
    this.rootParent = rootParent;
    this.shortcutBadge = shortcutBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletSecondBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletSecondBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; if attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.outlet_second_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletSecondBannerItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.outlet_second_banner_image;
      ImageView outletSecondBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (outletSecondBannerImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. This cast runs between the two lookups, so a
      // root that is not a RelativeLayout throws ClassCastException even when shortcut_badge is
      // missing. A missing banner image is still reported before the cast runs.
      RelativeLayout rootParent = (RelativeLayout) rootView;

      // The same id variable is reused, so after a failure here it holds shortcut_badge.
      id = R.id.shortcut_badge;
      ImageView shortcutBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortcutBadge == null) {
        break missingId;
      }

      return new OutletSecondBannerItemLayoutBinding((RelativeLayout) rootView,
          outletSecondBannerImage, rootParent, shortcutBadge);
    }
    // For example, if the banner image exists but the badge does not, id ends at shortcut_badge
    // and the message ends with id/shortcut_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.mytmon_promotion_carousel, a RelativeLayout holding the listPromotions
 * RecyclerView plus title and subTitle text views. inflate creates the tree and hands it to bind,
 * which resolves the three children or throws.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class MytmonPromotionCarouselBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listPromotions;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public MytmonPromotionCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listPromotions, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.listPromotions = listPromotions;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches via addView below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mytmon_promotion_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonPromotionCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run listPromotions, then subTitle, then title. If several are missing, only the
    // first one in that order is reported, because id keeps its value when the block breaks.
    missingId: {
      id = R.id.listPromotions;
      RecyclerView listPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listPromotions == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MytmonPromotionCarouselBinding((RelativeLayout) rootView, listPromotions, subTitle,
          title);
    }
    // Maps the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

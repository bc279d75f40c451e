/*
 * Wraps the deal-header holder layout, which has no child views referenced by id, so the object
 * holds only its LinearLayout root. Both inflate overloads end in bind, which rejects a null root
 * and then casts it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class HolderStoreRecommendationDealHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HolderStoreRecommendationDealHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStoreRecommendationDealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStoreRecommendationDealHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_store_recommendation_deal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStoreRecommendationDealHeaderBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would store a null root. The
    // check instead fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new HolderStoreRecommendationDealHeaderBinding((LinearLayout) rootView);
  }
}

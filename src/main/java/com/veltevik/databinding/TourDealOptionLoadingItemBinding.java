/*
 * Binds the tour_deal_option_loading_item layout, whose only required child is a ProgressBar with
 * id progress_bar. Both inflate overloads end in bind, so a freshly inflated tree and one supplied
 * by a caller are checked the same way before the object is built.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TourDealOptionLoadingItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public TourDealOptionLoadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDealOptionLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDealOptionLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent (if given) only supplies layout params here. The
    // addView below does any attaching, so the view is not added twice.
    View root = inflater.inflate(R.layout.tour_deal_option_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDealOptionLoadingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new TourDealOptionLoadingItemBinding((RelativeLayout) rootView, progressBar);
    }
    // Reached only by break; id still holds progress_bar, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

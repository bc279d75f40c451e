/*
 * Binds the mart_super_price_title_with_text layout, a RelativeLayout root holding an ImageButton
 * and a TextView. Inflation feeds the root into bind, which resolves the button and then the text
 * view by id and wraps them in the holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.R;

public final class MartSuperPriceTitleWithTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton superpickShareButton;

  @NonNull
  public final TextView superpickTotalCount;

  public MartSuperPriceTitleWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton superpickShareButton, @NonNull TextView superpickTotalCount) {
    this.rootView = rootView;
    this.superpickShareButton = superpickShareButton;
    this.superpickTotalCount = superpickTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartSuperPriceTitleWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartSuperPriceTitleWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not the parent. A true
    // attachToParent therefore requires a non-null parent for the manual add.
    View root = inflater.inflate(R.layout.mart_super_price_title_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartSuperPriceTitleWithTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The button is looked up before the count text. If both are absent, the exception names
      // superpick_share_button.
      id = R.id.superpick_share_button;
      ImageButton superpickShareButton = ViewBindings.findChildViewById(rootView, id);
      if (superpickShareButton == null) {
        break missingId;
      }

      id = R.id.superpick_total_count;
      TextView superpickTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (superpickTotalCount == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout, or this cast throws ClassCastException.
      return new MartSuperPriceTitleWithTextBinding((RelativeLayout) rootView,
          superpickShareButton, superpickTotalCount);
    }
    // Only reached through a break. It turns the id of the missing view into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the partners_item_with_deal_summary layout, so callers need
 * no lookups of their own. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by id, stops at the first one absent, and hands the views it
 * found to the constructor. bind can also be called directly on a tree inflated elsewhere. All
 * fields are final, and getRoot returns the top LinearLayout.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class PartnersItemWithDealSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AsyncImageView partnerImgTitle;

  @NonNull
  public final TextView partnerName;

  /**
   * bind does not look this up by id; it fills it with the root view itself, so this field and
   * rootView refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootHolder;

  public PartnersItemWithDealSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull RecyclerView list,
      @NonNull AsyncImageView partnerImgTitle, @NonNull TextView partnerName,
      @NonNull LinearLayout rootHolder) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.list = list;
    this.partnerImgTitle = partnerImgTitle;
    this.partnerName = partnerName;
    this.rootHolder = rootHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersItemWithDealSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersItemWithDealSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, though parent still supplies its
    // layout params. Attaching happens below, and if attachToParent is true with a null parent,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.partners_item_with_deal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersItemWithDealSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id holding the first absent view's id, and
    // views after that one are never checked.
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.partner_img_title;
      AsyncImageView partnerImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerImgTitle == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      LinearLayout rootViewHolder = (LinearLayout) rootView;

      // If the view passed to bind is not a LinearLayout, this cast throws ClassCastException.
      return new PartnersItemWithDealSummaryBinding((LinearLayout) rootView, btnMore, list,
          partnerImgTitle, partnerName, rootViewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

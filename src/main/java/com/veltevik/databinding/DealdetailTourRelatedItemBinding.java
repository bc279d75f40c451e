/*
 * Wraps the views of the dealdetail_tour_related_item layout in typed, final fields, so callers
 * reach each view without repeated lookups. Either inflate overload creates the view tree and
 * hands its root to bind. Callers that already hold an inflated view call bind directly. bind
 * looks up fifteen child ids in a fixed order and calls the constructor only after every one is
 * found. Most fields come in numbered pairs, such as ivDeal1 and ivDeal2 or tvPrice1 and tvPrice2,
 * next to single views such as tvTitle and ivCancel.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

/**
 * Every field is final and assigned exactly once in the constructor, so a binding keeps pointing
 * at the same view objects for its whole life; to target a new tree, call bind or inflate again.
 */
public final class DealdetailTourRelatedItemBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed root to LinearLayout, so the layout's top
   * element must be one or the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton ibWish1;

  @NonNull
  public final ImageButton ibWish2;

  @NonNull
  public final ImageView ivCancel;

  /**
   * ivDeal1 and ivDeal2 use the project's AsyncImageView type rather than ImageView, so the layout
   * must declare that class for these ids or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AsyncImageView ivDeal1;

  @NonNull
  public final AsyncImageView ivDeal2;

  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final RelativeLayout layoutDeal1;

  @NonNull
  public final RelativeLayout layoutDeal2;

  @NonNull
  public final CharacterWrapTextView tvDeal1;

  @NonNull
  public final CharacterWrapTextView tvDeal2;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  public DealdetailTourRelatedItemBinding(@NonNull LinearLayout root, @NonNull ImageButton ibWish1,
      @NonNull ImageButton ibWish2, @NonNull ImageView ivCancel, @NonNull AsyncImageView ivDeal1,
      @NonNull AsyncImageView ivDeal2, @NonNull RelativeLayout layoutBackground,
      @NonNull RelativeLayout layoutDeal1, @NonNull RelativeLayout layoutDeal2,
      @NonNull CharacterWrapTextView tvDeal1, @NonNull CharacterWrapTextView tvDeal2,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvTitle) {
    this.root = root;
    this.ibWish1 = ibWish1;
    this.ibWish2 = ibWish2;
    this.ivCancel = ivCancel;
    this.ivDeal1 = ivDeal1;
    this.ivDeal2 = ivDeal2;
    this.layoutBackground = layoutBackground;
    this.layoutDeal1 = layoutDeal1;
    this.layoutDeal2 = layoutDeal2;
    this.tvDeal1 = tvDeal1;
    this.tvDeal2 = tvDeal2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until someone
   * adds it to one.
   */
  @NonNull
  public static DealdetailTourRelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static DealdetailTourRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout's own root
    // rather than the parent, while a non-null parent still supplies matching layout parameters;
    // bind needs that root.
    View root = inflater.inflate(R.layout.dealdetail_tour_related_item, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing id, the root stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search only the views below rootView, not rootView itself, so none of these ids
   * may sit on the root; a rootView that is not a ViewGroup has no children, so the first lookup,
   * ib_wish1, already fails.
   */
  @NonNull
  public static DealdetailTourRelatedItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // id always holds the id tried last, so after a break it names the view that was not found;
    // for example, with tv_deal1 and tv_price2 both absent, the break happens at tv_deal1 and only
    // that name reaches the message.
    missingId: {
      id = R.id.ib_wish1;
      ImageButton ibWish1 = ViewBindings.findChildViewById(rootView, id);
      if (ibWish1 == null) {
        break missingId;
      }

      id = R.id.ib_wish2;
      ImageButton ibWish2 = ViewBindings.findChildViewById(rootView, id);
      if (ibWish2 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_deal1;
      AsyncImageView ivDeal1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeal1 == null) {
        break missingId;
      }

      id = R.id.iv_deal2;
      AsyncImageView ivDeal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeal2 == null) {
        break missingId;
      }

      id = R.id.layout_background;
      RelativeLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_deal1;
      RelativeLayout layoutDeal1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeal1 == null) {
        break missingId;
      }

      id = R.id.layout_deal2;
      RelativeLayout layoutDeal2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeal2 == null) {
        break missingId;
      }

      id = R.id.tv_deal1;
      CharacterWrapTextView tvDeal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal1 == null) {
        break missingId;
      }

      id = R.id.tv_deal2;
      CharacterWrapTextView tvDeal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal2 == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the LinearLayout cast is the last check and
      // throws ClassCastException instead of the NullPointerException below if the root is another
      // type.
      return new DealdetailTourRelatedItemBinding((LinearLayout) rootView, ibWish1, ibWish2,
          ivCancel, ivDeal1, ivDeal2, layoutBackground, layoutDeal1, layoutDeal2, tvDeal1, tvDeal2,
          tvPrice1, tvPrice2, tvSubTitle1, tvSubTitle2, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the error shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recommend_brand_item layout, rooted in a RelativeLayout, to a CardView, an
 * AsyncImageView, two CharacterWrapTextViews, a TextView and a nested sub-layout. The sub-layout
 * is found as a plain View and wrapped by calling DeallistImageFilterLayoutBinding.bind, so
 * callers reach its children through the deallistImgFilter field. inflate builds the tree and
 * leaves all lookups to bind. bind either returns a complete binding or throws, naming the first
 * missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CharacterWrapTextView;

public final class RecommendBrandItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a binding object rather than a view; it is built from the view with id
   * deallist_img_filter found in this tree.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final CharacterWrapTextView textviewBrand;

  @NonNull
  public final CharacterWrapTextView textviewDesc;

  @NonNull
  public final TextView textviewTag;

  public RecommendBrandItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull DeallistImageFilterLayoutBinding deallistImgFilter,
      @NonNull AsyncImageView imageview, @NonNull CharacterWrapTextView textviewBrand,
      @NonNull CharacterWrapTextView textviewDesc, @NonNull TextView textviewTag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deallistImgFilter = deallistImgFilter;
    this.imageview = imageview;
    this.textviewBrand = textviewBrand;
    this.textviewDesc = textviewDesc;
    this.textviewTag = textviewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBrandItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next line, after the null check has ruled out a null argument.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Anything this call throws passes straight out of this method, since only break statements
      // lead to the missing-id message below.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview_brand;
      CharacterWrapTextView textviewBrand = ViewBindings.findChildViewById(rootView, id);
      if (textviewBrand == null) {
        break missingId;
      }

      id = R.id.textview_desc;
      CharacterWrapTextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_tag;
      TextView textviewTag = ViewBindings.findChildViewById(rootView, id);
      if (textviewTag == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is passed on, matching the constructor's parameter
      // type.
      return new RecommendBrandItemBinding((RelativeLayout) rootView, cardView,
          binding_deallistImgFilter, imageview, textviewBrand, textviewDesc, textviewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

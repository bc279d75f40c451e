/*
 * Binds the deal_item_2column_view layout, a RelativeLayout cell with a deal image, a rating row,
 * tag and badge views and three included sub-layouts, into one holder. bind finds each direct view
 * by id. For the three included sub-layouts it finds the included root and passes it to that
 * sub-layout's own bind, so the result nests child binding objects. Inflation and binding follow
 * the same order: inflate, optionally attach, then bind. The first absent id, in lookup order,
 * aborts with an exception.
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
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TmonAdmonView;
import com.veltevik.view.rating.RatingWithTextView;

public final class DealItem2columnViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TmonAdmonView admonTagLayout;

  /**
   * A nested binding for the included content layout. Its fields reach the title, price and
   * delivery views inside that include, so they need no separate lookup here.
   */
  @NonNull
  public final DealItem2columnContentLayoutBinding contentContainer;

  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * A nested binding for the included image filter layout, built from the view with id
   * deallist_img_filter.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final RelativeLayout layoutInclude;

  /**
   * Typed only as View because the lookup places no class requirement on it; any view type with
   * the mask id is accepted.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView pcOnly;

  /**
   * A nested binding for the included rank badge layout, built from the view with id
   * rank_style_best.
   */
  @NonNull
  public final DealItemRankStyleBestBinding rankStyleBest;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final RatingWithTextView ratingViewItemScore;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final ImageView supportVideo;

  public DealItem2columnViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TmonAdmonView admonTagLayout,
      @NonNull DealItem2columnContentLayoutBinding contentContainer,
      @NonNull RelativeLayout dealContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull RelativeLayout layoutInclude,
      @NonNull View mask, @NonNull ImageView pcOnly,
      @NonNull DealItemRankStyleBestBinding rankStyleBest,
      @NonNull RelativeLayout ratingContainer, @NonNull RatingWithTextView ratingViewItemScore,
      @NonNull TextView reviewCount, @NonNull ImageView supportVideo) {
    this.rootView = rootView;
    this.admonTagLayout = admonTagLayout;
    this.contentContainer = contentContainer;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.layoutInclude = layoutInclude;
    this.mask = mask;
    this.pcOnly = pcOnly;
    this.rankStyleBest = rankStyleBest;
    this.ratingContainer = ratingContainer;
    this.ratingViewItemScore = ratingViewItemScore;
    this.reviewCount = reviewCount;
    this.supportVideo = supportVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItem2columnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItem2columnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for binding, while parent still
    // supplies layout params. The manual addView means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.deal_item_2column_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItem2columnViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the break it holds the first id that was not
    // found.
    missingId: {
      id = R.id.admon_tag_layout;
      TmonAdmonView admonTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (admonTagLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      // The include's root is fetched as a plain View and null-checked before its own binding is
      // built from it.
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // DealItem2columnContentLayoutBinding.bind casts this view to ConstraintLayout and checks
      // its own twelve children. If one of them is missing, it throws its own exception here,
      // naming an id inside the include, and the remaining lookups below never run.
      DealItem2columnContentLayoutBinding binding_contentContainer = DealItem2columnContentLayoutBinding.bind(contentContainer);

      id = R.id.deal_container;
      RelativeLayout dealContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealContainer == null) {
        break missingId;
      }

      id = R.id.deallist_img_filter;
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // Built only after the null check just above, so the nested bind always receives a real
      // view.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.layout_include;
      RelativeLayout layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.pc_only;
      ImageView pcOnly = ViewBindings.findChildViewById(rootView, id);
      if (pcOnly == null) {
        break missingId;
      }

      id = R.id.rank_style_best;
      View rankStyleBest = ViewBindings.findChildViewById(rootView, id);
      if (rankStyleBest == null) {
        break missingId;
      }
      // Binding the include at this step means a failure inside it surfaces before
      // rating_container and the later ids are checked.
      DealItemRankStyleBestBinding binding_rankStyleBest = DealItemRankStyleBestBinding.bind(rankStyleBest);

      id = R.id.rating_container;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_view_item_score;
      RatingWithTextView ratingViewItemScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingViewItemScore == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.support_video;
      ImageView supportVideo = ViewBindings.findChildViewById(rootView, id);
      if (supportVideo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded and the three nested binds returned. The
      // cast requires the root to be a RelativeLayout.
      return new DealItem2columnViewBinding((RelativeLayout) rootView, admonTagLayout,
          binding_contentContainer, dealContainer, binding_deallistImgFilter, image, imgContainer,
          layoutInclude, mask, pcOnly, binding_rankStyleBest, ratingContainer, ratingViewItemScore,
          reviewCount, supportVideo);
    }
    // getResourceName turns the failing numeric id into its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

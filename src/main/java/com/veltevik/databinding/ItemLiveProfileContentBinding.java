/*
 * Ties the item_live_profile_content layout to typed fields for its root ConstraintLayout and ten
 * named children, so callers reach the alarm view, deal pager, labels, image and barrier without
 * doing their own id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves every child by id in a fixed order, and it either returns a binding with all
 * fields set or throws. Every field is final and is assigned once in the constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.CenterAlignViewPager;
import com.veltevik.live.widget.LiveAlarmView;
import com.veltevik.live.widget.LiveStateView;

public final class ItemLiveProfileContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveAlarmView contentAlarmView;

  @NonNull
  public final Space contentBannerSpace;

  @NonNull
  public final CardView contentContainer;

  @NonNull
  public final CenterAlignViewPager contentDealPager;

  @NonNull
  public final TextView contentDescView;

  @NonNull
  public final TextView contentExpiredDateView;

  @NonNull
  public final ImageView contentImgView;

  @NonNull
  public final LiveStateView contentLiveLabel;

  @NonNull
  public final Barrier contentPublishLabelBarrier;

  @NonNull
  public final TextView contentTitleView;

  /**
   * Takes the views as already resolved and stores them as given. Only bind's lookups make sure
   * each argument is non-null and comes from rootView's tree.
   */
  public ItemLiveProfileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveAlarmView contentAlarmView, @NonNull Space contentBannerSpace,
      @NonNull CardView contentContainer, @NonNull CenterAlignViewPager contentDealPager,
      @NonNull TextView contentDescView, @NonNull TextView contentExpiredDateView,
      @NonNull ImageView contentImgView, @NonNull LiveStateView contentLiveLabel,
      @NonNull Barrier contentPublishLabelBarrier, @NonNull TextView contentTitleView) {
    this.rootView = rootView;
    this.contentAlarmView = contentAlarmView;
    this.contentBannerSpace = contentBannerSpace;
    this.contentContainer = contentContainer;
    this.contentDealPager = contentDealPager;
    this.contentDescView = contentDescView;
    this.contentExpiredDateView = contentExpiredDateView;
    this.contentImgView = contentImgView;
    this.contentLiveLabel = contentLiveLabel;
    this.contentPublishLabelBarrier = contentPublishLabelBarrier;
    this.contentTitleView = contentTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no params from a container and
    // nothing is attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the parent generate layout params for
    // the root. It also leaves attaching to the next step, so bind gets the item's own root rather
    // than the parent. With attachToParent true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_live_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProfileContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content_alarm_view;
      LiveAlarmView contentAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (contentAlarmView == null) {
        break missingId;
      }

      id = R.id.content_banner_space;
      Space contentBannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentBannerSpace == null) {
        break missingId;
      }

      id = R.id.content_container;
      CardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_deal_pager;
      CenterAlignViewPager contentDealPager = ViewBindings.findChildViewById(rootView, id);
      if (contentDealPager == null) {
        break missingId;
      }

      id = R.id.content_desc_view;
      TextView contentDescView = ViewBindings.findChildViewById(rootView, id);
      if (contentDescView == null) {
        break missingId;
      }

      id = R.id.content_expired_date_view;
      TextView contentExpiredDateView = ViewBindings.findChildViewById(rootView, id);
      if (contentExpiredDateView == null) {
        break missingId;
      }

      id = R.id.content_img_view;
      ImageView contentImgView = ViewBindings.findChildViewById(rootView, id);
      if (contentImgView == null) {
        break missingId;
      }

      id = R.id.content_live_label;
      LiveStateView contentLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLiveLabel == null) {
        break missingId;
      }

      id = R.id.contentPublishLabelBarrier;
      Barrier contentPublishLabelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentPublishLabelBarrier == null) {
        break missingId;
      }

      id = R.id.content_title_view;
      TextView contentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout, so a root of another type fails here with ClassCastException rather than
      // with the missing-view error.
      return new ItemLiveProfileContentBinding((ConstraintLayout) rootView, contentAlarmView,
          contentBannerSpace, contentContainer, contentDealPager, contentDescView,
          contentExpiredDateView, contentImgView, contentLiveLabel, contentPublishLabelBarrier,
          contentTitleView);
    }
    // id still holds the lookup that broke out of the block, and it is turned into its full
    // resource name for the message. For example, a missing alarm view reports the name of
    // R.id.content_alarm_view. Children after the first missing one are never checked, so each
    // call reports one id only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated promotion banner header on a RelativeLayout root and exposes its seven child
 * views, including a LoopViewPager, through final fields. inflate creates the tree and hands it to
 * bind. bind resolves the children in a fixed order and either builds a binding with every field
 * set or throws a NullPointerException naming the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.LoopViewPager;

public final class SupermartPromotionBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView supermartBannerCountTxt;

  @NonNull
  public final LinearLayout supermartBoughtBefore;

  @NonNull
  public final TextView supermartBoughtBeforeTv;

  @NonNull
  public final LinearLayout supermartCategory;

  /**
   * The field is typed as LoopViewPager, so a view of another class under
   * supermart_promotion_banner_content makes bind throw ClassCastException.
   */
  @NonNull
  public final LoopViewPager supermartPromotionBannerContent;

  @NonNull
  public final LinearLayout supermartSearch;

  /**
   * Assigns the views exactly as passed; bind is what guarantees none is null.
   */
  public SupermartPromotionBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout menuContainer, @NonNull TextView supermartBannerCountTxt,
      @NonNull LinearLayout supermartBoughtBefore, @NonNull TextView supermartBoughtBeforeTv,
      @NonNull LinearLayout supermartCategory,
      @NonNull LoopViewPager supermartPromotionBannerContent,
      @NonNull LinearLayout supermartSearch) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.supermartBannerCountTxt = supermartBannerCountTxt;
    this.supermartBoughtBefore = supermartBoughtBefore;
    this.supermartBoughtBeforeTv = supermartBoughtBeforeTv;
    this.supermartCategory = supermartCategory;
    this.supermartPromotionBannerContent = supermartPromotionBannerContent;
    this.supermartSearch = supermartSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartPromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflater uses parent only for layout params and
    // returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.supermart_promotion_banner, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree that contains all seven ids under the root.
   */
  @NonNull
  public static SupermartPromotionBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // For example, if menu_container, supermart_banner_count_txt and supermart_bought_before
      // resolve but supermart_bought_before_tv does not, three lookups pass and the fourth breaks
      // with that id. supermart_category, the banner pager and supermart_search are then never
      // looked up.
      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.supermart_banner_count_txt;
      TextView supermartBannerCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (supermartBannerCountTxt == null) {
        break missingId;
      }

      id = R.id.supermart_bought_before;
      LinearLayout supermartBoughtBefore = ViewBindings.findChildViewById(rootView, id);
      if (supermartBoughtBefore == null) {
        break missingId;
      }

      id = R.id.supermart_bought_before_tv;
      TextView supermartBoughtBeforeTv = ViewBindings.findChildViewById(rootView, id);
      if (supermartBoughtBeforeTv == null) {
        break missingId;
      }

      id = R.id.supermart_category;
      LinearLayout supermartCategory = ViewBindings.findChildViewById(rootView, id);
      if (supermartCategory == null) {
        break missingId;
      }

      id = R.id.supermart_promotion_banner_content;
      LoopViewPager supermartPromotionBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (supermartPromotionBannerContent == null) {
        break missingId;
      }

      id = R.id.supermart_search;
      LinearLayout supermartSearch = ViewBindings.findChildViewById(rootView, id);
      if (supermartSearch == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SupermartPromotionBannerBinding((RelativeLayout) rootView, menuContainer,
          supermartBannerCountTxt, supermartBoughtBefore, supermartBoughtBeforeTv,
          supermartCategory, supermartPromotionBannerContent, supermartSearch);
    }
    // Turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_tour_hotel_meta_detail_tab3 layout, whose root is a FrameLayout,
 * to typed final fields. Either inflate overload builds the tree and calls bind, which looks up 18
 * required views by id and stops at the first one missing. The included error layout is not kept
 * as a raw view: bind wraps it in its own TourErrorviewLayoutBinding. The resulting binding is
 * passed to the constructor along with the other views and the cast root.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.loading.TmonLoadingProgress;

/**
 * Implements ViewBinding, so getRoot gives the FrameLayout root to code that only knows that
 * interface.
 */
public final class FragmentTourHotelMetaDetailTab3Binding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout only after every lookup succeeds. A root of another
   * type fails at that point with a ClassCastException.
   */
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowReviewMore;

  @NonNull
  public final LinearLayout btnReviewMore;

  /**
   * AsyncImageView here and TmonLoadingProgress in refresh are project view classes. The layout
   * must declare these classes, or subclasses of them, at these ids, or the assignment in bind
   * fails.
   */
  @NonNull
  public final AsyncImageView imageviewVendorLogo;

  /**
   * Holds a nested binding rather than a view. The included layout's root and children are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final TourErrorviewLayoutBinding layoutError;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layoutReviewInflate;

  @NonNull
  public final LinearLayout layoutReviewList;

  @NonNull
  public final LinearLayout layoutReviewListInflate;

  @NonNull
  public final LinearLayout layoutReviewScore;

  @NonNull
  public final TmonLoadingProgress refresh;

  @NonNull
  public final Spinner spinnerAuthor;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView textviewReviewAvr;

  @NonNull
  public final TextView textviewReviewCount;

  @NonNull
  public final TextView textviewReviewDesc;

  @NonNull
  public final TextView textviewReviewMore;

  /**
   * Stores each argument as given, with no checks. Only bind guarantees that the views are
   * non-null and all come from one tree.
   */
  public FragmentTourHotelMetaDetailTab3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowReviewMore, @NonNull LinearLayout btnReviewMore,
      @NonNull AsyncImageView imageviewVendorLogo, @NonNull TourErrorviewLayoutBinding layoutError,
      @NonNull LinearLayout layoutFilter, @NonNull LinearLayout layoutMainContent,
      @NonNull LinearLayout layoutReview, @NonNull LinearLayout layoutReviewInflate,
      @NonNull LinearLayout layoutReviewList, @NonNull LinearLayout layoutReviewListInflate,
      @NonNull LinearLayout layoutReviewScore, @NonNull TmonLoadingProgress refresh,
      @NonNull Spinner spinnerAuthor, @NonNull Spinner spinnerLanguage,
      @NonNull TextView textviewReviewAvr, @NonNull TextView textviewReviewCount,
      @NonNull TextView textviewReviewDesc, @NonNull TextView textviewReviewMore) {
    this.rootView = rootView;
    this.arrowReviewMore = arrowReviewMore;
    this.btnReviewMore = btnReviewMore;
    this.imageviewVendorLogo = imageviewVendorLogo;
    this.layoutError = layoutError;
    this.layoutFilter = layoutFilter;
    this.layoutMainContent = layoutMainContent;
    this.layoutReview = layoutReview;
    this.layoutReviewInflate = layoutReviewInflate;
    this.layoutReviewList = layoutReviewList;
    this.layoutReviewListInflate = layoutReviewListInflate;
    this.layoutReviewScore = layoutReviewScore;
    this.refresh = refresh;
    this.spinnerAuthor = spinnerAuthor;
    this.spinnerLanguage = spinnerLanguage;
    this.textviewReviewAvr = textviewReviewAvr;
    this.textviewReviewCount = textviewReviewCount;
    this.textviewReviewDesc = textviewReviewDesc;
    this.textviewReviewMore = textviewReviewMore;
  }

  /**
   * Returns the exact view bind received, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root returned is the layout's own FrameLayout. A given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab3, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException on addView, so
    // a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the root is already in the parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentTourHotelMetaDetailTab3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // absent view in this order.
    missingId: {
      id = R.id.arrow_review_more;
      ImageView arrowReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowReviewMore == null) {
        break missingId;
      }

      id = R.id.btn_review_more;
      LinearLayout btnReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewMore == null) {
        break missingId;
      }

      id = R.id.imageview_vendor_logo;
      AsyncImageView imageviewVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVendorLogo == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Found as a plain View, because the nested binding, not this class, decides what type the
      // included root must be.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs before the lookups below, and whatever it throws propagates straight
      // out of this bind.
      TourErrorviewLayoutBinding binding_layoutError = TourErrorviewLayoutBinding.bind(layoutError);

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_main_content;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_review_inflate;
      LinearLayout layoutReviewInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewInflate == null) {
        break missingId;
      }

      id = R.id.layout_review_list;
      LinearLayout layoutReviewList = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewList == null) {
        break missingId;
      }

      id = R.id.layout_review_list_inflate;
      LinearLayout layoutReviewListInflate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewListInflate == null) {
        break missingId;
      }

      id = R.id.layout_review_score;
      LinearLayout layoutReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewScore == null) {
        break missingId;
      }

      id = R.id.refresh;
      TmonLoadingProgress refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.spinner_author;
      Spinner spinnerAuthor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAuthor == null) {
        break missingId;
      }

      id = R.id.spinner_language;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.textview_review_avr;
      TextView textviewReviewAvr = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewAvr == null) {
        break missingId;
      }

      id = R.id.textview_review_count;
      TextView textviewReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewCount == null) {
        break missingId;
      }

      id = R.id.textview_review_desc;
      TextView textviewReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_review_more;
      TextView textviewReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewReviewMore == null) {
        break missingId;
      }

      // Reached only after all 18 lookups and the nested bind have succeeded.
      return new FragmentTourHotelMetaDetailTab3Binding((FrameLayout) rootView, arrowReviewMore,
          btnReviewMore, imageviewVendorLogo, binding_layoutError, layoutFilter, layoutMainContent,
          layoutReview, layoutReviewInflate, layoutReviewList, layoutReviewListInflate,
          layoutReviewScore, refresh, spinnerAuthor, spinnerLanguage, textviewReviewAvr,
          textviewReviewCount, textviewReviewDesc, textviewReviewMore);
    }
    // Converts the numeric id of the first missing view into its resource name for the message. An
    // id unknown to these resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException that carries the name of the missing view, and it
    // propagates out of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

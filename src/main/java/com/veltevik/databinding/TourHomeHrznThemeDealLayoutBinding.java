/*
 * Gives typed access to the tour_home_hrzn_theme_deal_layout resource, whose LinearLayout root
 * must hold seven children, including two pairs of more controls, btnMore with textviewMore and
 * btnMoreBottom with textviewMoreBottom, alongside dealList and the theme banner texts. Both
 * inflate overloads build the view tree from the resource and pass its root to bind. bind looks up
 * the seven IDs in declaration order and fails fast on the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TouchHandleRecyclerView;

public final class TourHomeHrznThemeDealLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMore;

  /**
   * btnMoreBottom and textviewMoreBottom are required IDs separate from btnMore and textviewMore,
   * so a layout that drops either pair fails in bind.
   */
  @NonNull
  public final LinearLayout btnMoreBottom;

  @NonNull
  public final TouchHandleRecyclerView dealList;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView textviewMoreBottom;

  @NonNull
  public final TextView themeBannerDesc;

  @NonNull
  public final TextView themeBannerTitle;

  public TourHomeHrznThemeDealLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull LinearLayout btnMoreBottom,
      @NonNull TouchHandleRecyclerView dealList, @NonNull TextView textviewMore,
      @NonNull TextView textviewMoreBottom, @NonNull TextView themeBannerDesc,
      @NonNull TextView themeBannerTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnMoreBottom = btnMoreBottom;
    this.dealList = dealList;
    this.textviewMore = textviewMore;
    this.textviewMoreBottom = textviewMoreBottom;
    this.themeBannerDesc = themeBannerDesc;
    this.themeBannerTitle = themeBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourHomeHrznThemeDealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourHomeHrznThemeDealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately so bind receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.tour_home_hrzn_theme_deal_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; passing null with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourHomeHrznThemeDealLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_bottom;
      LinearLayout btnMoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreBottom == null) {
        break missingId;
      }

      id = R.id.deal_list;
      TouchHandleRecyclerView dealList = ViewBindings.findChildViewById(rootView, id);
      if (dealList == null) {
        break missingId;
      }

      id = R.id.textview_more;
      TextView textviewMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewMore == null) {
        break missingId;
      }

      id = R.id.textview_more_bottom;
      TextView textviewMoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (textviewMoreBottom == null) {
        break missingId;
      }

      id = R.id.theme_banner_desc;
      TextView themeBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerDesc == null) {
        break missingId;
      }

      id = R.id.theme_banner_title;
      TextView themeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerTitle == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeed; the root must be a LinearLayout for the cast.
      return new TourHomeHrznThemeDealLayoutBinding((LinearLayout) rootView, btnMore, btnMoreBottom,
          dealList, textviewMore, textviewMoreBottom, themeBannerDesc, themeBannerTitle);
    }
    // id is the last ID assigned before the break, e.g. R.id.textview_more_bottom when the first
    // four children were found but that one was not; getResourceName turns it into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

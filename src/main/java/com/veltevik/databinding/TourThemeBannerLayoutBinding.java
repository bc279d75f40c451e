/*
 * Binds tour_theme_banner_layout: a LinearLayout root with a title area (title, description, a
 * "more" button and its text) and a TouchHandleRecyclerView for deal_list. inflate creates the
 * tree and passes it to bind. bind resolves the six children in a fixed order and stops at the
 * first one missing, so a built binding holds no null views. Callers reach the whole tree through
 * getRoot and each child through the public final fields.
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
import com.veltevik.view.TouchHandleRecyclerView;

public final class TourThemeBannerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * btnMore is typed as a LinearLayout, not a Button.
   */
  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TouchHandleRecyclerView dealList;

  @NonNull
  public final TextView textviewMore;

  @NonNull
  public final TextView themeBannerDesc;

  @NonNull
  public final TextView themeBannerTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  public TourThemeBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMore, @NonNull TouchHandleRecyclerView dealList,
      @NonNull TextView textviewMore, @NonNull TextView themeBannerDesc,
      @NonNull TextView themeBannerTitle, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dealList = dealList;
    this.textviewMore = textviewMore;
    this.themeBannerDesc = themeBannerDesc;
    this.themeBannerTitle = themeBannerTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourThemeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourThemeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the inflated view, whereas true would return parent, and
    // bind needs the inflated view for its lookups and cast. The parent still supplies layout
    // params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.tour_theme_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourThemeBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: lookups go btn_more, deal_list, textview_more,
    // theme_banner_desc, theme_banner_title, title_layout, and id holds the latest. If btn_more
    // exists but deal_list and title_layout do not, the break after deal_list fires and the
    // message names deal_list.
    missingId: {
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup succeeds, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new TourThemeBannerLayoutBinding((LinearLayout) rootView, btnMore, dealList,
          textviewMore, themeBannerDesc, themeBannerTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item of the whole-tab banner: a frame-layout root with an async image, two
 * relative-layout layers and six text views for the type, two title lines, a top subline, and
 * bottom sale and price lines. inflate creates the tree and passes its top view to bind, which
 * resolves all nine children by id and returns a holder of final references. Any missing id aborts
 * binding with an exception that names it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class BannerWholeTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AsyncImageView bannerWholeTabIv;

  @NonNull
  public final RelativeLayout bannerWholeTabTvLayer1;

  @NonNull
  public final RelativeLayout bannerWholeTabTvLayer2;

  @NonNull
  public final TextView bannerWholeTabTvMainSubBottomPrice;

  @NonNull
  public final TextView bannerWholeTabTvMainSubBottomSale;

  @NonNull
  public final TextView bannerWholeTabTvMainSubTop;

  @NonNull
  public final TextView bannerWholeTabTvMainTitle1;

  @NonNull
  public final TextView bannerWholeTabTvMainTitle2;

  @NonNull
  public final TextView bannerWholeTabTvType;

  /**
   * Stores the references as given, without checking them; bind is the path that resolves them all
   * from one inflated tree.
   */
  public BannerWholeTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull AsyncImageView bannerWholeTabIv, @NonNull RelativeLayout bannerWholeTabTvLayer1,
      @NonNull RelativeLayout bannerWholeTabTvLayer2,
      @NonNull TextView bannerWholeTabTvMainSubBottomPrice,
      @NonNull TextView bannerWholeTabTvMainSubBottomSale,
      @NonNull TextView bannerWholeTabTvMainSubTop, @NonNull TextView bannerWholeTabTvMainTitle1,
      @NonNull TextView bannerWholeTabTvMainTitle2, @NonNull TextView bannerWholeTabTvType) {
    this.rootView = rootView;
    this.bannerWholeTabIv = bannerWholeTabIv;
    this.bannerWholeTabTvLayer1 = bannerWholeTabTvLayer1;
    this.bannerWholeTabTvLayer2 = bannerWholeTabTvLayer2;
    this.bannerWholeTabTvMainSubBottomPrice = bannerWholeTabTvMainSubBottomPrice;
    this.bannerWholeTabTvMainSubBottomSale = bannerWholeTabTvMainSubBottomSale;
    this.bannerWholeTabTvMainSubTop = bannerWholeTabTvMainSubTop;
    this.bannerWholeTabTvMainTitle1 = bannerWholeTabTvMainTitle1;
    this.bannerWholeTabTvMainTitle2 = bannerWholeTabTvMainTitle2;
    this.bannerWholeTabTvType = bannerWholeTabTvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerWholeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerWholeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the item's own frame layout; when
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.banner_whole_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerWholeTabItemBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: each failed lookup breaks out past the return to the throw below,
    // with id left at the id that failed.
    missingId: {
      // Lookups run in this declared order and the first null wins, so if several ids are missing
      // only the earliest is reported.
      id = R.id.banner_whole_tab_iv;
      AsyncImageView bannerWholeTabIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabIv == null) {
        break missingId;
      }

      // Both layers are assigned as RelativeLayout, so a view with this id of another type throws
      // ClassCastException at the assignment.
      id = R.id.banner_whole_tab_tv_layer_1;
      RelativeLayout bannerWholeTabTvLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvLayer1 == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_layer_2;
      RelativeLayout bannerWholeTabTvLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvLayer2 == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_main_sub_bottom_price;
      TextView bannerWholeTabTvMainSubBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvMainSubBottomPrice == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_main_sub_bottom_sale;
      TextView bannerWholeTabTvMainSubBottomSale = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvMainSubBottomSale == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_main_sub_top;
      TextView bannerWholeTabTvMainSubTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvMainSubTop == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_main_title_1;
      TextView bannerWholeTabTvMainTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvMainTitle1 == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_main_title_2;
      TextView bannerWholeTabTvMainTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvMainTitle2 == null) {
        break missingId;
      }

      id = R.id.banner_whole_tab_tv_type;
      TextView bannerWholeTabTvType = ViewBindings.findChildViewById(rootView, id);
      if (bannerWholeTabTvType == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a top view that is not a FrameLayout throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new BannerWholeTabItemBinding((FrameLayout) rootView, bannerWholeTabIv,
          bannerWholeTabTvLayer1, bannerWholeTabTvLayer2, bannerWholeTabTvMainSubBottomPrice,
          bannerWholeTabTvMainSubBottomSale, bannerWholeTabTvMainSubTop, bannerWholeTabTvMainTitle1,
          bannerWholeTabTvMainTitle2, bannerWholeTabTvType);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing second title
    // line is reported by its banner_whole_tab_tv_main_title_2 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rt_bigbanner_holder layout, whose root is a ConstraintLayout. bind finds six required
 * descendants by id: a ViewPager2, a LinearLayout container, a plain View with id dummy, an
 * ImageView and two TextViews. It stores them in final fields beside the root. inflate builds the
 * tree and goes through the same bind, so both paths fail the same way when a view is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltevik.R;

public final class RtBigbannerHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final LinearLayout containerGoBannerDetail;

  @NonNull
  public final View dummy;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final TextView txtCurrentIndex;

  @NonNull
  public final TextView txtMaxIndex;

  public RtBigbannerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerPager, @NonNull LinearLayout containerGoBannerDetail,
      @NonNull View dummy, @NonNull ImageView imgPlus, @NonNull TextView txtCurrentIndex,
      @NonNull TextView txtMaxIndex) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.containerGoBannerDetail = containerGoBannerDetail;
    this.dummy = dummy;
    this.imgPlus = imgPlus;
    this.txtCurrentIndex = txtCurrentIndex;
    this.txtMaxIndex = txtMaxIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtBigbannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtBigbannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false returns the layout's own ConstraintLayout with parent's
    // layout parameters. Attaching is a separate addView that runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rt_bigbanner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtBigbannerHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order of the fields, and id is reassigned before each one. A break
    // therefore leaves id on the first absent view, and no later lookup is attempted.
    missingId: {
      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.container_go_banner_detail;
      LinearLayout containerGoBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerGoBannerDetail == null) {
        break missingId;
      }

      // dummy is typed as a plain View, so any view type carrying this id satisfies the lookup.
      // Only its absence can fail.
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.txt_current_index;
      TextView txtCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentIndex == null) {
        break missingId;
      }

      id = R.id.txt_max_index;
      TextView txtMaxIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxIndex == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another type fails with ClassCastException after all
      // six lookups.
      return new RtBigbannerHolderBinding((ConstraintLayout) rootView, bannerPager,
          containerGoBannerDetail, dummy, imgPlus, txtCurrentIndex, txtMaxIndex);
    }
    // getResourceName renders the stored id as package:type/entry. For example, a missing
    // txt_max_index produces a message ending in id/txt_max_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the home_navigationbar layout: the root RelativeLayout, exposed both as
 * rootView and as homeNavibar, plus nine child views. Both inflate overloads build the tree and
 * end in bind. bind looks each child up by id in a fixed order and throws a NullPointerException
 * naming the first one absent. Only when all nine are found is the holder constructed. Fields are
 * final, so a holder always reflects the tree it was bound to.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.HomeLogoView;

public final class HomeNavigationbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout alarmButtonLayout;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final RelativeLayout cartButtonLayout;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout homeNavibar;

  @NonNull
  public final ImageButton homeNavibarAlarm;

  @NonNull
  public final ImageView homeNavibarAlarmImage;

  @NonNull
  public final ImageButton homeNavibarCart;

  @NonNull
  public final TextView homeNavibarCartCount;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final HomeLogoView tmonLogoView;

  public HomeNavigationbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout alarmButtonLayout, @NonNull ImageButton btnSearch,
      @NonNull RelativeLayout cartButtonLayout, @NonNull RelativeLayout homeNavibar,
      @NonNull ImageButton homeNavibarAlarm, @NonNull ImageView homeNavibarAlarmImage,
      @NonNull ImageButton homeNavibarCart, @NonNull TextView homeNavibarCartCount,
      @NonNull TextView keyword, @NonNull HomeLogoView tmonLogoView) {
    this.rootView = rootView;
    this.alarmButtonLayout = alarmButtonLayout;
    this.btnSearch = btnSearch;
    this.cartButtonLayout = cartButtonLayout;
    this.homeNavibar = homeNavibar;
    this.homeNavibarAlarm = homeNavibarAlarm;
    this.homeNavibarAlarmImage = homeNavibarAlarmImage;
    this.homeNavibarCart = homeNavibarCart;
    this.homeNavibarCartCount = homeNavibarCartCount;
    this.keyword = keyword;
    this.tmonLogoView = tmonLogoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so a non-null parent only lends layout params.
    // Attachment happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationbarBinding bind(@NonNull View rootView) {
    // On the first missing child view, control leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.alarmButtonLayout;
      // The generic lookup casts to the declared type. A view with this id but of another class
      // therefore throws ClassCastException here instead of reaching the missing-view path.
      ConstraintLayout alarmButtonLayout = ViewBindings.findChildViewById(rootView, R.id.alarmButtonLayout);
      if (alarmButtonLayout == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btnSearch);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cartButtonLayout;
      RelativeLayout cartButtonLayout = ViewBindings.findChildViewById(rootView, R.id.cartButtonLayout);
      if (cartButtonLayout == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, at its field's place in the sequence.
      // The cast fails if the layout's root is not a RelativeLayout.
      RelativeLayout homeNavibar = (RelativeLayout) rootView;

      id = R.id.homeNavibarAlarm;
      ImageButton homeNavibarAlarm = ViewBindings.findChildViewById(rootView, R.id.homeNavibarAlarm);
      if (homeNavibarAlarm == null) {
        break missingId;
      }

      id = R.id.homeNavibarAlarmImage;
      ImageView homeNavibarAlarmImage = ViewBindings.findChildViewById(rootView, R.id.homeNavibarAlarmImage);
      if (homeNavibarAlarmImage == null) {
        break missingId;
      }

      id = R.id.homeNavibarCart;
      ImageButton homeNavibarCart = ViewBindings.findChildViewById(rootView, R.id.homeNavibarCart);
      if (homeNavibarCart == null) {
        break missingId;
      }

      id = R.id.homeNavibarCartCount;
      // The cart count is required like every other view here. None is optional, so a single
      // absent id aborts the whole bind.
      TextView homeNavibarCartCount = ViewBindings.findChildViewById(rootView, R.id.homeNavibarCartCount);
      if (homeNavibarCartCount == null) {
        break missingId;
      }

      id = R.id.keyword;
      TextView keyword = ViewBindings.findChildViewById(rootView, R.id.keyword);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.tmonLogoView;
      HomeLogoView tmonLogoView = ViewBindings.findChildViewById(rootView, R.id.tmonLogoView);
      if (tmonLogoView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts refer to the same object that
      // homeNavibar holds.
      return new HomeNavigationbarBinding((RelativeLayout) rootView, alarmButtonLayout, btnSearch,
          cartButtonLayout, homeNavibar, homeNavibarAlarm, homeNavibarAlarmImage, homeNavibarCart,
          homeNavibarCartCount, keyword, tmonLogoView);
    }
    // Example: if keyword is the first view not found, id was last set to R.id.keyword, so the
    // message ends with that resource name. tmonLogoView, which comes after it, is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

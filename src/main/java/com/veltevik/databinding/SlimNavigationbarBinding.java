/*
 * Binds the slim_navigationbar layout: a RelativeLayout root holding back, close, alarm, cart and
 * setting buttons, an alarm image, cart count and title text, a title image, a dim layer and an
 * underline. The inflate overloads create the layout and pass its root to bind. bind looks up the
 * eleven required child IDs in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. The root is exposed twice, as rootView and as slimNavibar, so both fields
 * hold the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class SlimNavigationbarBinding implements ViewBinding {
  /**
   * Same object as slimNavibar; both come from the single root passed to bind.
   */
  public final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind takes it directly from the root view, so it is the root
   * RelativeLayout itself.
   */
  @NonNull
  public final RelativeLayout slimNavibar;

  @NonNull
  public final ImageButton slimNavibarAlarm;

  @NonNull
  public final ImageView slimNavibarAlarmImage;

  @NonNull
  public final ImageButton slimNavibarBack;

  @NonNull
  public final ImageButton slimNavibarCart;

  @NonNull
  public final TextView slimNavibarCartCount;

  @NonNull
  public final ImageButton slimNavibarClose;

  @NonNull
  public final View slimNavibarDimLayer;

  @NonNull
  public final ImageButton slimNavibarSetting;

  @NonNull
  public final TextView slimNavibarTitle;

  @NonNull
  public final AsyncImageView slimNavibarTitleImage;

  @NonNull
  public final View underline;

  /**
   * Accepts rootView and slimNavibar separately, but bind passes the same view for both.
   */
  public SlimNavigationbarBinding(RelativeLayout rootView,
      RelativeLayout slimNavibar, ImageButton slimNavibarAlarm,
      ImageView slimNavibarAlarmImage, ImageButton slimNavibarBack,
      ImageButton slimNavibarCart, TextView slimNavibarCartCount,
      ImageButton slimNavibarClose, View slimNavibarDimLayer,
      ImageButton slimNavibarSetting, TextView slimNavibarTitle,
      AsyncImageView slimNavibarTitleImage, View underline) {
    this.rootView = rootView;
    this.slimNavibar = slimNavibar;
    this.slimNavibarAlarm = slimNavibarAlarm;
    this.slimNavibarAlarmImage = slimNavibarAlarmImage;
    this.slimNavibarBack = slimNavibarBack;
    this.slimNavibarCart = slimNavibarCart;
    this.slimNavibarCartCount = slimNavibarCartCount;
    this.slimNavibarClose = slimNavibarClose;
    this.slimNavibarDimLayer = slimNavibarDimLayer;
    this.slimNavibarSetting = slimNavibarSetting;
    this.slimNavibarTitle = slimNavibarTitle;
    this.slimNavibarTitleImage = slimNavibarTitleImage;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlimNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlimNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only supplying layout params. When attachToParent
    // is true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.slim_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlimNavigationbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // This step does no lookup and sets no id, since the view is the root and cannot be missing.
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // checked.
      RelativeLayout slimNavibar = (RelativeLayout) rootView;

      // Every lookup writes its ID to id first. For example, if slimNavibarCart and underline are
      // both missing, the checks stop at slimNavibarCart and the exception names only that view;
      // underline is reported only once the first view is restored.
      id = R.id.slimNavibarAlarm;
      ImageButton slimNavibarAlarm = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarAlarm == null) {
        break missingId;
      }

      id = R.id.slimNavibarAlarmImage;
      ImageView slimNavibarAlarmImage = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarAlarmImage == null) {
        break missingId;
      }

      id = R.id.slimNavibarBack;
      ImageButton slimNavibarBack = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarBack == null) {
        break missingId;
      }

      id = R.id.slimNavibarCart;
      ImageButton slimNavibarCart = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarCart == null) {
        break missingId;
      }

      id = R.id.slimNavibarCartCount;
      TextView slimNavibarCartCount = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarCartCount == null) {
        break missingId;
      }

      id = R.id.slimNavibarClose;
      ImageButton slimNavibarClose = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarClose == null) {
        break missingId;
      }

      id = R.id.slim_navibar_dim_layer;
      View slimNavibarDimLayer = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarDimLayer == null) {
        break missingId;
      }

      id = R.id.slimNavibarSetting;
      ImageButton slimNavibarSetting = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarSetting == null) {
        break missingId;
      }

      id = R.id.slimNavibarTitle;
      TextView slimNavibarTitle = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarTitle == null) {
        break missingId;
      }

      id = R.id.slimNavibarTitleImage;
      AsyncImageView slimNavibarTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (slimNavibarTitleImage == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same object already held as
      // slimNavibar.
      return new SlimNavigationbarBinding((RelativeLayout) rootView, slimNavibar, slimNavibarAlarm,
          slimNavibarAlarmImage, slimNavibarBack, slimNavibarCart, slimNavibarCartCount,
          slimNavibarClose, slimNavibarDimLayer, slimNavibarSetting, slimNavibarTitle,
          slimNavibarTitleImage, underline);
    }
    // getResourceName converts the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

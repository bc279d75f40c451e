/*
 * Binds the appwidget_delivery_top_layer layout, whose RelativeLayout root holds an app icon, an
 * icon divider, refresh and setting icons, and an update TextView. It can be used on its own
 * through inflate, or nested: AppwidgetDeliveryBinding and AppwidgetDeliveryLoginBinding each find
 * their top layer view and pass it to this class's bind. bind checks the five children in a fixed
 * order and throws a NullPointerException naming the first missing ID, so any instance it returns
 * has all five views.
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

/**
 * 배송 위젯 - 위쪽 레이어 뷰 공통
 */
public final class AppwidgetDeliveryTopLayerBinding implements ViewBinding {
  /**
   * Named rootView rather than root as in the other delivery bindings; getRoot returns it. When
   * this binding is nested, it is the same view the outer binding found under
   * appwidget_delivery_top_layer.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView appwidgetDeliveryAppIcon;

  /**
   * The icon divider is a RelativeLayout, not an ImageView, and bind looks it up as that type.
   */
  @NonNull
  public final RelativeLayout appwidgetDeliveryIconDivider;

  @NonNull
  public final ImageView appwidgetDeliveryRefreshIcon;

  @NonNull
  public final ImageView appwidgetDeliverySettingIcon;

  @NonNull
  public final TextView appwidgetDeliveryUpdateText;

  public AppwidgetDeliveryTopLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetDeliveryAppIcon,
      @NonNull RelativeLayout appwidgetDeliveryIconDivider,
      @NonNull ImageView appwidgetDeliveryRefreshIcon,
      @NonNull ImageView appwidgetDeliverySettingIcon,
      @NonNull TextView appwidgetDeliveryUpdateText) {
    this.rootView = rootView;
    this.appwidgetDeliveryAppIcon = appwidgetDeliveryAppIcon;
    this.appwidgetDeliveryIconDivider = appwidgetDeliveryIconDivider;
    this.appwidgetDeliveryRefreshIcon = appwidgetDeliveryRefreshIcon;
    this.appwidgetDeliverySettingIcon = appwidgetDeliverySettingIcon;
    this.appwidgetDeliveryUpdateText = appwidgetDeliveryUpdateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetDeliveryTopLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetDeliveryTopLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root; a non-null parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.appwidget_delivery_top_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetDeliveryTopLayerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception after the block names the ID that failed.
    int id;
    missingId: {
      id = R.id.appwidget_delivery_app_icon;
      ImageView appwidgetDeliveryAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryAppIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_icon_divider;
      RelativeLayout appwidgetDeliveryIconDivider = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryIconDivider == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_refresh_icon;
      ImageView appwidgetDeliveryRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryRefreshIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_setting_icon;
      ImageView appwidgetDeliverySettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliverySettingIcon == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_update_text;
      TextView appwidgetDeliveryUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryUpdateText == null) {
        break missingId;
      }

      // The cast requires the top layer view to be a RelativeLayout. When bind is called from an
      // outer binding, a different root type fails here with a ClassCastException before the outer
      // binding is built.
      return new AppwidgetDeliveryTopLayerBinding((RelativeLayout) rootView,
          appwidgetDeliveryAppIcon, appwidgetDeliveryIconDivider, appwidgetDeliveryRefreshIcon,
          appwidgetDeliverySettingIcon, appwidgetDeliveryUpdateText);
    }
    // Resolves the failed ID to its resource name for the message. In the nested case this is the
    // child's ID, not appwidget_delivery_top_layer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

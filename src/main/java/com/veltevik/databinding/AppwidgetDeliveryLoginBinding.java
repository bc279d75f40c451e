/*
 * Binds the appwidget_delivery_login layout: a FrameLayout root holding a login Button and the
 * shared top layer, which is wrapped in an AppwidgetDeliveryTopLayerBinding. inflate builds the
 * view tree and passes it to bind. bind looks up the button first, then the top layer, and throws
 * a NullPointerException naming the first ID it cannot find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * 배송 위젯 - 로그인 버튼 화면
 */
public final class AppwidgetDeliveryLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button appwidgetDeliveryLoginButton;

  /**
   * Same nested binding type as in AppwidgetDeliveryBinding, so code working on the top layer can
   * serve both layouts.
   */
  @NonNull
  public final AppwidgetDeliveryTopLayerBinding appwidgetDeliveryTopLayer;

  public AppwidgetDeliveryLoginBinding(@NonNull FrameLayout root,
      @NonNull Button appwidgetDeliveryLoginButton,
      @NonNull AppwidgetDeliveryTopLayerBinding appwidgetDeliveryTopLayer) {
    this.root = root;
    this.appwidgetDeliveryLoginButton = appwidgetDeliveryLoginButton;
    this.appwidgetDeliveryTopLayer = appwidgetDeliveryTopLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppwidgetDeliveryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetDeliveryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. Attachment, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_delivery_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetDeliveryLoginBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, the block is left before the top layer is looked at, so the
    // message names the button's ID.
    missingId: {
      id = R.id.appwidget_delivery_login_button;
      Button appwidgetDeliveryLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryLoginButton == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_top_layer;
      View appwidgetDeliveryTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryTopLayer == null) {
        break missingId;
      }
      // Also checks the top layer's own children and throws for the first one missing there,
      // before this binding is built.
      AppwidgetDeliveryTopLayerBinding binding_appwidgetDeliveryTopLayer = AppwidgetDeliveryTopLayerBinding.bind(appwidgetDeliveryTopLayer);

      return new AppwidgetDeliveryLoginBinding((FrameLayout) rootView, appwidgetDeliveryLoginButton,
          binding_appwidgetDeliveryTopLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

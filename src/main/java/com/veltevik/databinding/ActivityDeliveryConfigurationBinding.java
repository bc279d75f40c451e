/*
 * Binds the delivery configuration layout, which carries two text views, a seek bar, cancel and
 * confirm buttons and a parent layer, into one object of final fields. inflate creates the view
 * tree and passes its root to bind; bind searches the root's descendants for five of the views and
 * uses the root itself as the parent layer, so rootView and
 * appwidgetDeliveryConfigurationParentLayer refer to the same LinearLayout. If any searched view
 * is missing, bind throws a NullPointerException carrying that view's resource name, and no
 * binding is created.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ActivityDeliveryConfigurationBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetDeliveryConfigurationAlphaInfoText;

  @NonNull
  public final TextView appwidgetDeliveryConfigurationAlphaText;

  @NonNull
  public final AppCompatButton appwidgetDeliveryConfigurationCancelBtn;

  @NonNull
  public final AppCompatButton appwidgetDeliveryConfigurationConfirmBtn;

  @NonNull
  public final LinearLayout appwidgetDeliveryConfigurationParentLayer;

  @NonNull
  public final SeekBar appwidgetDeliveryConfigurationSeekbar;

  public ActivityDeliveryConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetDeliveryConfigurationAlphaInfoText,
      @NonNull TextView appwidgetDeliveryConfigurationAlphaText,
      @NonNull AppCompatButton appwidgetDeliveryConfigurationCancelBtn,
      @NonNull AppCompatButton appwidgetDeliveryConfigurationConfirmBtn,
      @NonNull LinearLayout appwidgetDeliveryConfigurationParentLayer,
      @NonNull SeekBar appwidgetDeliveryConfigurationSeekbar) {
    this.rootView = rootView;
    this.appwidgetDeliveryConfigurationAlphaInfoText = appwidgetDeliveryConfigurationAlphaInfoText;
    this.appwidgetDeliveryConfigurationAlphaText = appwidgetDeliveryConfigurationAlphaText;
    this.appwidgetDeliveryConfigurationCancelBtn = appwidgetDeliveryConfigurationCancelBtn;
    this.appwidgetDeliveryConfigurationConfirmBtn = appwidgetDeliveryConfigurationConfirmBtn;
    this.appwidgetDeliveryConfigurationParentLayer = appwidgetDeliveryConfigurationParentLayer;
    this.appwidgetDeliveryConfigurationSeekbar = appwidgetDeliveryConfigurationSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent without adding it.
    View root = inflater.inflate(R.layout.activity_delivery_configuration, parent, false);
    // The root is added only on request; a true attachToParent then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id is reassigned before each, so a break here reports the
    // first missing view; if both the alpha text and the seek bar were absent, the message would
    // name the alpha text, and the seek bar would not be searched.
    missingId: {
      id = R.id.appwidget_delivery_configuration_alpha_info_text;
      TextView appwidgetDeliveryConfigurationAlphaInfoText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryConfigurationAlphaInfoText == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_configuration_alpha_text;
      TextView appwidgetDeliveryConfigurationAlphaText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryConfigurationAlphaText == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_configuration_cancel_btn;
      AppCompatButton appwidgetDeliveryConfigurationCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryConfigurationCancelBtn == null) {
        break missingId;
      }

      id = R.id.appwidget_delivery_configuration_confirm_btn;
      AppCompatButton appwidgetDeliveryConfigurationConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryConfigurationConfirmBtn == null) {
        break missingId;
      }

      // The parent layer is the root itself, so it is cast instead of searched; findChildViewById
      // looks only below the root, and a root of another type throws ClassCastException here.
      LinearLayout appwidgetDeliveryConfigurationParentLayer = (LinearLayout) rootView;

      id = R.id.appwidget_delivery_configuration_seekbar;
      SeekBar appwidgetDeliveryConfigurationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetDeliveryConfigurationSeekbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the parent layer.
      return new ActivityDeliveryConfigurationBinding((LinearLayout) rootView,
          appwidgetDeliveryConfigurationAlphaInfoText, appwidgetDeliveryConfigurationAlphaText,
          appwidgetDeliveryConfigurationCancelBtn, appwidgetDeliveryConfigurationConfirmBtn,
          appwidgetDeliveryConfigurationParentLayer, appwidgetDeliveryConfigurationSeekbar);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

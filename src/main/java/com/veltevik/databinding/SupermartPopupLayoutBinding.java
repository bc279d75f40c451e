/*
 * Wraps an inflated popup layout whose LinearLayout root holds a toggle, a duration label, two
 * close controls and an AsyncImageView, each in a final field. inflate builds the tree and passes
 * it to bind. bind looks up the five children in order and throws a NullPointerException naming
 * the first missing one, so a returned binding never has a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class SupermartPopupLayoutBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout, so callers of getRoot need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToggleButton durationCheckbox;

  @NonNull
  public final TextView durationText;

  /**
   * The two close controls, an ImageButton and an AppCompatButton, are resolved by separate ids,
   * and both must be present.
   */
  @NonNull
  public final ImageButton supermartPopupClose;

  @NonNull
  public final AppCompatButton supermartPopupCloseButton;

  @NonNull
  public final AsyncImageView supermartPopupImage;

  public SupermartPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton durationCheckbox, @NonNull TextView durationText,
      @NonNull ImageButton supermartPopupClose,
      @NonNull AppCompatButton supermartPopupCloseButton,
      @NonNull AsyncImageView supermartPopupImage) {
    this.rootView = rootView;
    this.durationCheckbox = durationCheckbox;
    this.durationText = durationText;
    this.supermartPopupClose = supermartPopupClose;
    this.supermartPopupCloseButton = supermartPopupCloseButton;
    this.supermartPopupImage = supermartPopupImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes take effect only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; any attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.supermart_popup_layout, parent, false);
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartPopupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If duration_checkbox is absent, the break happens at once with its id, so the message
      // never names the four later views even if they are also missing.
      id = R.id.duration_checkbox;
      ToggleButton durationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (durationCheckbox == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.supermart_popup_close;
      ImageButton supermartPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (supermartPopupClose == null) {
        break missingId;
      }

      id = R.id.supermart_popup_close_button;
      AppCompatButton supermartPopupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (supermartPopupCloseButton == null) {
        break missingId;
      }

      id = R.id.supermart_popup_image;
      AsyncImageView supermartPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (supermartPopupImage == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SupermartPopupLayoutBinding((LinearLayout) rootView, durationCheckbox,
          durationText, supermartPopupClose, supermartPopupCloseButton, supermartPopupImage);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the photo_review_list_tooltip layout: a text view and an image view found
 * by id, plus the RelativeLayout root, which fills two fields. inflate builds the tree and passes
 * it to bind. bind checks tooltip_main_text and then tooltip_pin, and either returns the complete
 * binding or throws for the first id missing.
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

public final class PhotoReviewListTooltipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tooltipMainText;

  @NonNull
  public final ImageView tooltipPin;

  /**
   * This is the same object as rootView; bind assigns the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout tooltipPinLayout;

  public PhotoReviewListTooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tooltipMainText, @NonNull ImageView tooltipPin,
      @NonNull RelativeLayout tooltipPinLayout) {
    this.rootView = rootView;
    this.tooltipMainText = tooltipMainText;
    this.tooltipPin = tooltipPin;
    this.tooltipPinLayout = tooltipPinLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoReviewListTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoReviewListTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is left to addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.photo_review_list_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoReviewListTooltipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if tooltip_main_text is found but tooltip_pin is
    // not, the thrown message names tooltip_pin.
    missingId: {
      id = R.id.tooltip_main_text;
      TextView tooltipMainText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMainText == null) {
        break missingId;
      }

      id = R.id.tooltip_pin;
      ImageView tooltipPin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPin == null) {
        break missingId;
      }

      // This step involves no lookup, so it cannot trigger a break; a root that is not a
      // RelativeLayout fails the cast with ClassCastException.
      RelativeLayout tooltipPinLayout = (RelativeLayout) rootView;

      return new PhotoReviewListTooltipBinding((RelativeLayout) rootView, tooltipMainText,
          tooltipPin, tooltipPinLayout);
    }
    // The id still in id after a break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
